/*
 * Drives the integral popup's timeline on the main looper: message 1 starts the view's animation
 * and queues message 2 five seconds later, and message 2 asks the listener to dismiss.
 */
package com.xiaomi.gamecenter.standalone.ui.account.integral;

import android.os.Handler;
import android.os.Message;

class IntegralHandler extends Handler {

	final IntegralView acty;

	IntegralHandler(IntegralView acty) {
		this.acty = acty;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			acty.startAnimation();
			sendEmptyMessageDelayed(2, 5000);
			break;
		case 2:
			// With no listener set, the dismiss message does nothing.
			if (acty.listener != null) {
				acty.listener.onDismiss();
			}
			break;
		default:
		}
	}
}
