/*
 * Click handler that drops the download session of the area's current game from the shared session
 * manager, keyed by game id; it does nothing while no game is bound.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;

class CancelDownloadListener implements View.OnClickListener {
	
	final ActionArea actionArea;

	CancelDownloadListener(ActionArea actionArea) {
		this.actionArea = actionArea;
	}

	@Override
	public void onClick(View v) {
		if (actionArea.gameInfo != null) {
			OperationSessionManager.getInstance().evictSession(actionArea.gameInfo.getGameId());
		}
	}
}
