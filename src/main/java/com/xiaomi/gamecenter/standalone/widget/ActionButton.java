/*
 * Adds only the inflation constructor to ActionBottomButton, so row layouts can name this class.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Install, update or launch button of a game row: the detail page's bottom button, in a row.
 */
public class ActionButton extends ActionBottomButton {

	public ActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
