/*
 * Opens the preference screen from the bottom menu bar.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.GamecenterActivity;
import com.xiaomi.gamecenter.standalone.ui.GamecenterPreferenceActivity;

class PreferenceClickListener implements View.OnClickListener {

	final BottomMenuBar bar;

	PreferenceClickListener(BottomMenuBar bar) {
		this.bar = bar;
	}	

	@Override
	public void onClick(View v) {
		// The screen is started only when the bar sits inside a GamecenterActivity; in any other
		// context the click is ignored.
		Context c = bar.getContext();
		if (c instanceof GamecenterActivity) {
			GamecenterActivity activity = (GamecenterActivity) c;
			activity.startActivity(new Intent(activity,
					 GamecenterPreferenceActivity.class));
		}
	}
}
