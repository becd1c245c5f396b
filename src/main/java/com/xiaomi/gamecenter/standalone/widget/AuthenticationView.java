/*
 * A vertical list rebuilt from a GameInfo on every bind; it hides itself when that bind adds no
 * row.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

/**
 * The game's authentication rows on the detail page; shown only when the game has any.
 */
public class AuthenticationView extends LinearLayout {

	public AuthenticationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * One fee row (type 1) per fee type of the game.
	 */
	public void setGameInfo(GameInfo gameInfo) {
		// Old rows are removed first, so binding again does not stack duplicates.
		removeAllViews();
		String[] feeTypes = gameInfo.getFeeTypes();
		if (feeTypes != null) {
			for (String feeType : feeTypes) {
				AuthenticationItemView item = new AuthenticationItemView(this, getContext());
				item.bindAuthentication(1, feeType);
				addView(item);
			}
		}
		// A null or empty fee type list leaves no child, so the view becomes GONE.
		setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
	}
}
