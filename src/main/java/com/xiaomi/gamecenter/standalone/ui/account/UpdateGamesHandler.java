/*
 * Routes message 1001, sent by UpdateListReceiver, to refreshUpdateList on this handler's thread;
 * every other message code is ignored.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.os.Handler;
import android.os.Message;

class UpdateGamesHandler extends Handler {
	
	final UpdateGamesActivity activity;
	
	UpdateGamesHandler(UpdateGamesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			activity.refreshUpdateList();
			break;
		}

	}

}
