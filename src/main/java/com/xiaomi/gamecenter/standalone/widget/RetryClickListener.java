/*
 * Retry button handler that asks the empty-loading view's update listener to reload, if one is
 * set.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final EmptyLoadingView view;

	RetryClickListener(EmptyLoadingView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if(view.updateListener != null) {
			view.updateListener.onUpdate();
		}
	}
}
