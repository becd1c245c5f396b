/*
 * Click handler bound to one RankTabButton; it forwards that button to the tab bar's
 * tabClickListener, which must be set before the first click.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

class RankTabClickListener implements View.OnClickListener {
   final RankTabBar tabBar;
   private final RankTabButton button;

   RankTabClickListener(RankTabBar tabBar, RankTabButton button) {
      this.tabBar = tabBar;
      this.button = button;
   }

   @Override
   public void onClick(View view) {
      this.tabBar.tabClickListener.onTabSelected(this.button);
   }
}
