/*
 * Handles a tap on an action area's button for the game bound to it. For a game in STATUS_NORMAL
 * it first submits the package name to the integral manager. It then checks external and internal
 * storage in that order, and only if both have room does it try to start the install. Each outcome
 * sends a download report: a failure label for a storage or install-start failure, or a full
 * report carrying the action state on success. On success it also starts the unzip task and
 * rebinds the area so its display follows the new state.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import com.xiaomi.gamecenter.standalone.model.GameStatus;
import com.xiaomi.gamecenter.standalone.ui.InstallHelper;
import com.xiaomi.gamecenter.standalone.ui.account.integral.IntegralManager;

import unnamed.ContextUtils;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

/**
 * 行为区域点击监听器。
 * 
 *
 */
class ActionAreaClickListener implements View.OnClickListener {
	final ActionArea actionArea;
	
	ActionAreaClickListener(ActionArea actionArea) {
		this.actionArea = actionArea;
	}

	@Override
	public void onClick(View v) {
	 
		// Nothing is reported or installed until the area has been bound to a game.
		if (actionArea.gameInfo == null) {
			return;
		}
		
		// The quantity sent in the success report depends only on status: STATUS_NORMAL gives "1",
		// STATUS_INSTALLED gives "2", and any other status leaves "0".
		String quantity = "0";
		if (actionArea.gameInfo.status == GameStatus.STATUS_NORMAL) {
			quantity = "1";
			String itemId = actionArea.gameInfo.getPackageName();
			if (itemId != null) {
				ArrayList<String> itemIds = new ArrayList<String>(1);
				itemIds.add(itemId);
				// This submission runs before the storage checks, so it happens whichever branch
				// below is then taken; the cast needs the area's context to be an Activity.
				IntegralManager.getInstance().submitItems(
						(Activity) actionArea.getContext(), actionArea, itemIds);
			}
		} else if (actionArea.gameInfo.status == GameStatus.STATUS_INSTALLED) {
			quantity = "2";
		}
		
		// The checks run in order, so a game short of both spaces gets only the external-storage
		// notice and the "b_d_fail_sd" label.
		if (!actionArea.hasExternalSpace(actionArea.gameInfo)) {
			// 如果外部空间满,进行提示
			ContextUtils.notifyExternalStorageFull(actionArea.gameInfo);
			ReportManager.getInstance().reportEventWithParams(ReportEvent.create(
					ReportType.download, null, null, null, null, 
					actionArea.gameInfo.getGameId(), null), "downloadtask",
					"b_d_fail_sd");
		} else if (!actionArea.hasInternalSpace(actionArea.gameInfo)) {
			// 如果内部空间不够，进行提示
			ContextUtils.notifyInternalStorageFull(actionArea.gameInfo);
			ReportManager.getInstance().reportEventWithParams(ReportEvent.create(
					ReportType.download, null, null, null, null, 
					actionArea.gameInfo.getGameId(), null), "downloadtask",
					"b_d_fail_sys");
		} else if (InstallHelper.startGameInstall(actionArea.gameInfo,
				(Activity) actionArea.getContext())) {
			// Only this branch fills in from, fromId, label, page and position from the area's
			// action state; the failure reports leave them null.
			ReportManager.getInstance().reportEvent(ReportEvent.create(
					ReportType.download, 
					actionArea.actionState.from,
					actionArea.actionState.fromId,
					actionArea.actionState.label, 
					actionArea.actionState.page,
					actionArea.gameInfo.getGameId(),
					actionArea.actionState.position, 
					quantity));
			actionArea.startUnzipTask(actionArea.getContext(),
					actionArea.gameInfo.getGameId());
			// Rebinding the same game refreshes the area once the install has started.
			actionArea.bind(actionArea.gameInfo);
		} else {
			// 安装未启动时也要进行统计
			ReportManager.getInstance().reportEventWithParams(ReportEvent.create(
					ReportType.download, null, null, null, null, 
					actionArea.gameInfo.getGameId(), null), "downloadtask",
					"b_d_fail_non");
		}
	}	

}
