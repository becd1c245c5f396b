/*
 * Opens the download manager screen from the bottom menu bar.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.GamecenterActivity;
import com.xiaomi.gamecenter.standalone.ui.downloadtask.DownloadManagerActivity;

class DownloadClickListener2 implements View.OnClickListener {

	final BottomMenuBar bar;

	DownloadClickListener2(BottomMenuBar bar) {
		this.bar = bar;
	}	

	@Override
	public void onClick(View v) {
		// The screen is started only when the bar sits in a GamecenterActivity; in any other
		// context the click is ignored.
		Context c = bar.getContext();
		if (c instanceof GamecenterActivity) {
			GamecenterActivity activity = (GamecenterActivity) c;
			activity.startActivity(new Intent(activity ,
					DownloadManagerActivity.class));
		}
	}
}
