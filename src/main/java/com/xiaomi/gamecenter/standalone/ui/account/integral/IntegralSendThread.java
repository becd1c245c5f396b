package com.xiaomi.gamecenter.standalone.ui.account.integral;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.protocol.Action;
import com.xiaomi.gamecenter.standalone.protocol.ActionRequest;
import com.xiaomi.gamecenter.standalone.protocol.RequestLauncher;

import java.util.ArrayList;

/**
 * Sends the pending points actions off the main thread; the daily open goes to the server as the
 * open-app request.
 */
class IntegralSendThread extends Thread {
	private final Context context;
	private final ArrayList pending;

	IntegralSendThread(Context context, ArrayList pending) {
		this.context = context;
		this.pending = pending;
	}

	public void run() {
		for (Object request : pending) {
			if (((ActionRequest) request).getAction() == Action.OPEN) {
				RequestLauncher.openApp(context);
			}
		}
	}
}
