/*
 * Drives an ActionArea's button from download events: each status change re-reads the bound game's
 * status and calls one of the area's bind or update methods.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.DownloadObserver;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSession;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameStatus;

class ActionDownloadObserver extends DownloadObserver {

	final ActionArea actionArea;

	public ActionDownloadObserver(ActionArea actionArea, Context context, GameInfo gameInfo) {
		// the game is handed on once actionArea is set: the first status refresh calls back into it
		super(context,null);
		this.actionArea = actionArea;
		setGameInfo(gameInfo);
	}

	@Override
	protected void onStatusChanged(int status, OperationSession session) {
		if (actionArea.gameInfo != null) {
			actionArea.gameInfo.updateStatus(actionArea.getContext());
			if (actionArea.gameInfo.status == GameStatus.STATUS_NORMAL) {
				if (!TextUtils.isEmpty(actionArea.gameInfo.getPrice())) {
					actionArea.bindPrice(actionArea.gameInfo);
				} else {
					actionArea.bindDownloadable(actionArea.gameInfo);
				}
			} else if (actionArea.gameInfo.status == GameStatus.STATUS_INSTALLED) {
				actionArea.handleInstalled();
			} else {
				actionArea.updateForSession(session);
			}
		}

	}
}
