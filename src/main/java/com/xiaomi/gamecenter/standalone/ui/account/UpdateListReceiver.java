/*
 * Broadcast receiver that UpdateGamesActivity registers; on the update-list-change action it posts
 * message 1001 to the activity's handler instead of refreshing the list itself.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class UpdateListReceiver extends BroadcastReceiver {
	
	final UpdateGamesActivity activity;
	
	UpdateListReceiver(UpdateGamesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Null intents and any other action are ignored; the string must match the action in the
		// activity's intent filter.
		if (intent != null
				&& TextUtils.equals("com.xiaomi.gamecenter.standalone.action_updatelist_change",
						intent.getAction())) {
			activity.handler.sendEmptyMessage(1001);
		}
	}
	
}
