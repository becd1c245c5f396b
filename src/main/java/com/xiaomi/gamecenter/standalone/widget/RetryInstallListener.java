/*
 * A click logs the attempt and asks the shared session manager to start installing the area's game
 * by its game id, with InstallStrategy.None.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

import com.xiaomi.gamecenter.standalone.downloadmanager.InstallStrategy;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;

import unnamed.GameLog;

/**
 * 安装失败-重试
 */
class RetryInstallListener implements View.OnClickListener {

	final ActionArea actionArea;

	RetryInstallListener(ActionArea actionArea) {
		this.actionArea = actionArea;
	}

	@Override
	public void onClick(View v) {
		GameLog.log("RetryInstall");

		OperationSessionManager
				.getInstance()
				.startInstall(actionArea.gameInfo.getGameId(),
						InstallStrategy.None);
	}
}
