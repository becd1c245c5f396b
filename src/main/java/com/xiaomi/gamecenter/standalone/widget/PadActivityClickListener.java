/*
 * Tells the hosting GamecenterPadActivity through onPadReady that the pad is ready; the click is
 * ignored when the bottom bar lives in any other context.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.view.View;

import com.xiaomi.gamecenter.standalone.GamecenterPadActivity;

class PadActivityClickListener implements View.OnClickListener{

	final ActionBarBottomBar bar;

	PadActivityClickListener(ActionBarBottomBar bar) {
		this.bar = bar;
	}	

	@Override
	public void onClick(View v) {
		Context c = bar.getContext();
		if (c instanceof GamecenterPadActivity) {
			((GamecenterPadActivity)c).onPadReady();
		}
	}
}
