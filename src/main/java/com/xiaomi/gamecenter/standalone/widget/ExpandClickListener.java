package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

/**
 * The expand button: shows every row of shots.
 */
class ExpandClickListener implements View.OnClickListener {

	final ExpandableScreenShot screenShot;

	ExpandClickListener(ExpandableScreenShot screenShot) {
		this.screenShot = screenShot;
	}

	@Override
	public void onClick(View v) {
		screenShot.expandAll(screenShot.expanded);
	}
}
