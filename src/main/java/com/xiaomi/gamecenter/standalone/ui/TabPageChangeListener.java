/*
 * ViewPager listener for BaseTabActivity that ignores scrolling and passes only the newly selected
 * page index to onTabChanged.
 */
package com.xiaomi.gamecenter.standalone.ui;

class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
   final BaseTabActivity activity;

   TabPageChangeListener(BaseTabActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      this.activity.onTabChanged(position);
   }
}
