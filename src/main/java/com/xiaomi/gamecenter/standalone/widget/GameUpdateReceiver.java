/*
 * Listens on the local broadcast bus for install, uninstall and update-check events of one game,
 * told apart by appending gameKey to each action name. Install or uninstall makes the ActionArea
 * refresh its status. An update check binds the update button when the broadcast game's signature
 * hash equals the extra stored for the installed package.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.RequestParams;

import android.support.v4.content.LocalBroadcastManager;

class GameUpdateReceiver extends BroadcastReceiver {

	final ActionArea actionArea;

	private Context context;

	private String gameKey;

	public GameUpdateReceiver(ActionArea actionArea,Context context, String gameKey) {
		this.actionArea = actionArea;
		this.context = context;
		this.gameKey = gameKey;
		// Registers at construction; ActionArea unregisters it when the area leaves the window.
		register();
	}

	void unregister() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("intent_action_game_uninstall" + gameKey);
		filter.addAction("intent_action_game_install" + gameKey);
		filter.addAction("intent_action_game_update_check" + gameKey);
		LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
	}

	/**
	 * Re-registers so the filter matches the new key; actions built from the old key stop
	 * arriving.
	 */
	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
		unregister();
		register();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Actions are compared using the current gameKey, e.g. key "42" only matches
		// "intent_action_game_install42".
		if (TextUtils.equals(action, "intent_action_game_uninstall"
				+ gameKey)
				|| TextUtils.equals(action, "intent_action_game_install"
						+ gameKey)) {
			actionArea.refreshStatus();
		} else if (TextUtils.equals(action, "intent_action_game_update_check" + gameKey)) {
			GameInfo updateGameInfo = intent.getParcelableExtra("intent_extra_key_update_game");
			String newUUid = updateGameInfo.getAppSignHash();
			RequestParams requestParams = LocalGameManager
						.getInstance().getInstalled(
								actionArea.gameInfo.getPackageName());
			// Nothing happens when the package is not recorded as installed, when it has no stored
			// extra, or when the two hashes differ.
			if (requestParams != null) {
				String uuid = requestParams.getExtra();
				if (uuid == null) {
					return;
				}
				if (TextUtils.equals(uuid, newUUid)) {
					actionArea.bindUpdate(actionArea.gameInfo);
				}
			}
		}
	}

}
