/*
 * A list view that consumes touches landing in a left or right band, so ListView's own touch
 * handling only runs for touches in the middle. The left band defaults to the main_padding
 * dimension and the right band to 0, and setTouchPadding replaces both.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.xiaomi.gamecenter.standalone.R;

public class PaddingListView extends ListView {
	private Context context;
	private int leftPadding = 0;
	private int rightPadding = 0;

	public PaddingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		loadPadding();
	}
	
	public PaddingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadPadding();
	}
	
	public PaddingListView(Context context) {
		super(context);
		this.context = context;
		loadPadding();
	}
	
	private void loadPadding() {
		try {
			// If the dimension is missing the exception is swallowed and both bands stay 0.
			int value = context.getResources().getDimensionPixelSize(R.dimen.main_padding);
			leftPadding = value;
			rightPadding = 0;
		} catch (Resources.NotFoundException e) {}
	}
	
	private boolean isInPaddingArea(MotionEvent event) {
		float x = event.getX();
		// With width 480, view padding 0, a left band of 24 and a right band of 0, touches at x
		// below 24 or above 480 count as padding.
		if(x < getPaddingLeft() + leftPadding || x > getWidth() - getPaddingLeft() - rightPadding) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isInPaddingArea(event)) {
			// Returning true consumes the event, so the list neither scrolls nor clicks from
			// touches in a band.
			return true;
		}else {
			return super.onTouchEvent(event);
		}
	}
	
	/**
	 * 
	 * @param leftPadding 左边设置padding，单位 pixel
	 * @param rightPadding 右边设置padding， 单位 pixel
	 */
	public void setTouchPadding(int leftPadding, int rightPadding) {
		this.leftPadding = leftPadding;
		this.rightPadding = rightPadding;
	}
}
