/*
 * Pager adapter that takes everything from BaseTabActivity: the page count from getTabCount,
 * titles from getTabTitle, and fragments from fragmentCache, keyed by the position as a string.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.support.v4.app.Fragment;

class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
   final BaseTabActivity activity;

   public TabPagerAdapter(BaseTabActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
      super(fragmentManager);
      this.activity = activity;
   }

   @Override
   public int getCount() {
      return this.activity.getTabCount();
   }

   @Override
   public Fragment getItem(int position) {
      // Position 2 looks up the key "2". The cache must hold an entry for each position before the
      // pager asks for it, or null is returned.
      Fragment fragment = (Fragment)this.activity.fragmentCache.get(String.valueOf(position));
      return fragment;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.activity.getTabTitle(position);
   }
}
