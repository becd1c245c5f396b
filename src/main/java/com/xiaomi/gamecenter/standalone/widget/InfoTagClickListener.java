/*
 * Opens the URL of a detail info tag through openUrl when the tag is clicked.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

class InfoTagClickListener implements View.OnClickListener {

	final DetailGameInfoTag tag;

	InfoTagClickListener(DetailGameInfoTag tag) {
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		tag.openUrl();
	}
}
