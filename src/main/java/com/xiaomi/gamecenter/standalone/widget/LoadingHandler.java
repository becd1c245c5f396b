/*
 * Unpacks a message into a loading-state update for an EmptyLoadingView: arg1 nonzero means
 * loading, arg2 is the item count and obj must be a ResultCode.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.os.Handler;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.ResultCode;

class LoadingHandler extends Handler {
	final EmptyLoadingView view;

	LoadingHandler(EmptyLoadingView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		boolean loading = msg.arg1 == 0 ? false : true;
		ResultCode code = (ResultCode) msg.obj;
        int count = msg.arg2;
		view.onLoadingChanged(loading,count,code);

	}
}
