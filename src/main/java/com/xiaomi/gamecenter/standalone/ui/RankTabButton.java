/*
 * One tab in RankTabBar: a RelativeLayout with a single centred TextView label, sized from the
 * rank_tab_button dimensions, that remembers its slot in index. setSelected copies the state to
 * the label and sets the rank_tab_selected background, removing it when the tab is unselected.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

class RankTabButton extends RelativeLayout {
   TextView label;
   final RankTabBar tabBar;
   int index;
   boolean selected;

   /**
    * Calls setupViews in the constructor so that label exists before setTitle or setSelected is
    * called.
    */
   public RankTabButton(RankTabBar tabBar, Context context) {
      super(context);
      this.tabBar = tabBar;
      this.setupViews();
   }

   public void setupViews() {
      int width = this.getResources().getDimensionPixelSize(R.dimen.rank_tab_button_width);
      int height = this.getResources().getDimensionPixelSize(R.dimen.rank_tab_button_height);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
      // The label is built with the tab bar's context, not the context passed to this button.
      this.label = new TextView(this.tabBar.context);
      // Centres the text inside the label.
      this.label.setGravity(Gravity.CENTER);
      this.label.setTextAppearance(this.tabBar.context, R.style.TextAppearance_Button_Tab);
      // Centres the label inside this button.
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.addView(this.label, params);
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public void setTitle(String title) {
      this.label.setText(title);
   }

   public int getIndex() {
      return this.index;
   }

   @Override
   public void setSelected(boolean selected) {
      // The super call keeps the view's own selected state in step with the label's.
      super.setSelected(selected);
      this.label.setSelected(selected);
      if(selected) {
         this.label.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.rank_tab_selected));
      } else {
         this.label.setBackgroundDrawable((Drawable)null);
      }

   }
}
