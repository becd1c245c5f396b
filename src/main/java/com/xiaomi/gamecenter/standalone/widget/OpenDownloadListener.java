/*
 * Opens the download manager screen from an ActionArea, starting it with the area's own context
 * whatever its type.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.ui.downloadtask.DownloadManagerActivity;

class OpenDownloadListener implements View.OnClickListener {

	final ActionArea actionArea;

	OpenDownloadListener(ActionArea actionArea) {
		this.actionArea = actionArea;
	}

	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(actionArea.getContext(),
		 DownloadManagerActivity.class);
		 actionArea.getContext().startActivity(intent);

	}

}
