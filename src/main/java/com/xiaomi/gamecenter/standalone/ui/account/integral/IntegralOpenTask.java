/*
 * Delayed runnable from checkDailyOpen that reports the app open for its stored activity through
 * the shared IntegralManager.
 */
package com.xiaomi.gamecenter.standalone.ui.account.integral;

import android.app.Activity;

class IntegralOpenTask implements Runnable {
	private final Activity activity;

	IntegralOpenTask(IntegralManager manager, Activity activity) {
		this.activity = activity;
	}

	public void run() {
		IntegralManager.getInstance().reportOpen(this.activity);
	}
}
