/*
 * Switches a TabBar's pager to the clicked tab and reports a click on the already-current tab as a
 * reselect.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final TabBar tabBar;

	TabClickListener(TabBar tabBar) {
		this.tabBar = tabBar;
	}

	@Override
	public void onClick(View v) {
		TabBar.TabView tabView = (TabBar.TabView) v;
		// Read before setCurrentItem; afterwards it would always equal the clicked index and every
		// click would count as a reselect. The cast needs v to be a TabView.
		int currentItemBeforeSelect = tabBar.viewPager.getCurrentItem();

		int buttonIndex = tabView.getIndex();
		tabBar.viewPager.setCurrentItem(buttonIndex);
		if (currentItemBeforeSelect == buttonIndex && tabBar.reselectListener != null) {
			tabBar.reselectListener.onReselected(buttonIndex);
		}
	}
}
