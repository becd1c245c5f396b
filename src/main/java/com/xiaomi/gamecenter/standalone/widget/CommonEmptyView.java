/*
 * A TextView with centred text; setEmptyText only sets that text.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Centred message shown where a list has nothing to show.
 */
public class CommonEmptyView extends TextView {

	public CommonEmptyView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setEmptyText(String text) {
		setText(text);
	}
}
