package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

/**
 * A tapped shot: the owner opens it full screen, or its video page.
 */
class ShotClickListener implements View.OnClickListener {

	final ExpandableScreenShot screenShot;
	private final int index;

	ShotClickListener(ExpandableScreenShot screenShot, int index) {
		this.screenShot = screenShot;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		screenShot.onShotClick(index, v);
	}
}
