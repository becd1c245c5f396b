/*
 * Callback a RankTabBar uses to report the tab button that was clicked.
 */
package com.xiaomi.gamecenter.standalone.ui;

public interface RankTabSelectListener {
   void onTabSelected(RankTabButton button);
}
