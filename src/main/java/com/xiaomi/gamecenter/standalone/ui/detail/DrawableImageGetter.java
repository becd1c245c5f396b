/*
 * Image getter for Html that treats each img source as a numeric drawable resource id.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.graphics.drawable.Drawable;
import android.text.Html;

class DrawableImageGetter implements Html.ImageGetter {
	final GameDetailFragment fragment;

	DrawableImageGetter(GameDetailFragment gamedetailfragment)
    {
        fragment = gamedetailfragment;
    }

	@Override
	public Drawable getDrawable(String source) {

		// A source that is not a decimal integer throws NumberFormatException.
		int id = Integer.parseInt(source);
		Drawable drawable = fragment.getResources().getDrawable(id);
		// Bounds are set at the intrinsic size because a drawable with empty bounds draws nothing
		// in the text.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
