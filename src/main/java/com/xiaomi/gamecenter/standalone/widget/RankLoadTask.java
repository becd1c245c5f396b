/*
 * Runnable that checks login state for a key through RequestLauncher, asking for cached data only
 * while the area's action state page is "rank".
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.protocol.RequestLauncher;

class RankLoadTask implements Runnable {

	final ActionArea actionArea;

	private final Context context;
	private final String key;
	
	RankLoadTask(ActionArea actionArea, Context context, String key) {
		this.actionArea = actionArea;
		this.context = context;
		this.key = key;
	}

	@Override
	public void run() {
		final boolean onlyLoadCache = TextUtils.equals(
				actionArea.actionState.page, "rank");
		// The call's result is read through its second field, which is cast to ResultCode.
		ResultCode resultCode = (ResultCode) RequestLauncher.checkLogin(context,
				key, onlyLoadCache).second;
		final ResultCode error = ResultCode.OK;

	}

}
