package com.braneto.internal.nineoldandroids.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's OS content frame (com.braneto.internal.nineoldandroids.widget.NineFrameLayout):
 * a plain FrameLayout.
 */
public class NineFrameLayout extends FrameLayout {
	public NineFrameLayout(Context context) {
		super(context);
	}

	public NineFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
