/*
 * Close-button handler for the search screen: it finishes SearchActivity and replaces its exit
 * transition with the appear and disappear animations.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

import com.xiaomi.gamecenter.standalone.R;

class SearchCloseListener implements View.OnClickListener {
   final SearchActivity activity;

   SearchCloseListener(SearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.appear, R.anim.disappear);
   }
}
