package com.braneto.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's OS action bar view (com.braneto.internal.widget.ActionBarView): a row
 * with the title and, when embedded, the tab strip. It only knows the standard navigation mode (0).
 */
public class ActionBarView extends LinearLayout {
	private final TextView titleView;
	private ScrollingTabContainerView tabView;

	public ActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.titleView = new TextView(context);
		addView(this.titleView);
	}

	public void setEmbeddedTabView(ScrollingTabContainerView tabView) {
		if (this.tabView != null) {
			removeView(this.tabView);
		}
		this.tabView = tabView;
		if (tabView != null) {
			addView(tabView);
		}
	}

	public void setCollapsable(boolean collapsable) {
	}

	public int getNavigationMode() {
		return 0;
	}

	public void setTitle(CharSequence title) {
		this.titleView.setText(title);
	}

	public void setHomeButtonEnabled(boolean enabled) {
		this.titleView.setClickable(enabled);
	}
}
