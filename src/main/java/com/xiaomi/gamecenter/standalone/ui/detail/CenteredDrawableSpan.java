/*
 * Image span that draws a fixed drawable centered vertically within the line box, rather than
 * sitting on the baseline.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class CenteredDrawableSpan extends DynamicDrawableSpan {
	private Drawable drawable;
	final GameDetailFragment fragment;

	public CenteredDrawableSpan(GameDetailFragment gamedetailfragment, Drawable drawable) {
		super();
		fragment = gamedetailfragment;
		this.drawable = drawable;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		// The drawable is drawn with whatever bounds it already has, and the parent span measures
		// the line from those same bounds, so the caller must set them.
		Drawable d = getDrawable();
		// Save and restore keep the translation from carrying over to later text drawn on the same
		// canvas.
		canvas.save();
		// The offset is half the spare height, measured from top. For a line from top 10 to bottom
		// 50 and a 20-pixel drawable, transY is (40 - 20) / 2 + 10 = 30.
		int transY = ((bottom - top) - d.getIntrinsicHeight()) / 2 + top;
		canvas.translate(x, transY);
		d.draw(canvas);
		canvas.restore();
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
	}
}
