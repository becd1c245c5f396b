/*
 * Only the inflation constructor; this class adds no behavior of its own.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar at the bottom of a screen whose buttons open the download manager and the settings
 * (DownloadClickListener2, PreferenceClickListener).
 */
public class BottomMenuBar extends LinearLayout {

	public BottomMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
