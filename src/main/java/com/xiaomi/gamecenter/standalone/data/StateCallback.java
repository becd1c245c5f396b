/*
 * Callback for one boolean state, a pair of booleans, or an Android Message.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.os.Message;

public interface StateCallback {
	void onStateChanged(boolean state);
	void onStatesChanged(boolean first, boolean second);
	void onMessage(Message message);
}
