package com.braneto.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's OS action bar frame (com.braneto.internal.widget.ActionBarContainer): a
 * FrameLayout that holds the action bar and, when the tabs are not embedded, the tab strip.
 */
public class ActionBarContainer extends FrameLayout {
	private ScrollingTabContainerView tabContainer;

	public ActionBarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabContainer(ScrollingTabContainerView tabView) {
		if (this.tabContainer != null) {
			removeView(this.tabContainer);
		}
		this.tabContainer = tabView;
		if (tabView != null) {
			addView(tabView);
		}
	}
}
