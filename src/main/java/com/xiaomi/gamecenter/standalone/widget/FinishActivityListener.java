/*
 * Click handler for the pad action bar that finishes the hosting activity, and ignores the click
 * when the bar's context is not an Activity.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class FinishActivityListener implements View.OnClickListener {
	final ActionBarForPad pad;

	FinishActivityListener(ActionBarForPad pad) {
		this.pad = pad;
	}

	@Override
	public void onClick(View v) {
		Context c = pad.getContext();
		if (c instanceof Activity) {
			((Activity) c).finish();
		}
	}
}
