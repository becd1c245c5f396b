package com.xiaomi.gamecenter.standalone.ui;

/**
 * Tells the activity which tab is shown once a page is selected. Scroll and state events are
 * ignored.
 */
class TabPageChangeListener implements android.support.v4.view.bk {
   final BaseTabActivity activity;

   TabPageChangeListener(BaseTabActivity activity) {
      this.activity = activity;
   }

   @Override
   public void b(int state) {
   }

   @Override
   public void a(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void a(int position) {
      this.activity.onTabChanged(position);
   }
}
