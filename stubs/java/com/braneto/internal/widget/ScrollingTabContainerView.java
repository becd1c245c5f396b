package com.braneto.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the maker's OS action bar tab strip (com.braneto.internal.widget.ScrollingTabContainerView):
 * a horizontal scroller holding the tabs.
 */
public class ScrollingTabContainerView extends HorizontalScrollView {
	public ScrollingTabContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
