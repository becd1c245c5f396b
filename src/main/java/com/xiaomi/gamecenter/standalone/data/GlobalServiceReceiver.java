/*
 * Forwards every broadcast it receives to GlobalService and does no work of its own.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.gamecenter.standalone.service.GlobalService;

/**
 * Hands the system's package and connectivity broadcasts, as they come, to GlobalService, which
 * acts on them.
 */
class GlobalServiceReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// new Intent(intent) copies the action, data and extras, and setClass makes it explicit,
		// so GlobalService sees the same contents the broadcast had.
		context.startService(new Intent(intent).setClass(context, GlobalService.class));
	}
}
