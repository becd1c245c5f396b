/*
 * Runs the client upgrade check at most once a day. When connected and a day has passed since
 * last_upgrade_check, it queries RequestLauncher.queryPoints and records the time. On an OK result
 * with a non-empty URL it sends the Upgrade_Result as a local broadcast. It then stores any
 * version info text in SettingsStore.
 */
package com.xiaomi.gamecenter.standalone.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.protocol.RequestLauncher;
import com.xiaomi.gamecenter.standalone.protocol.Upgrade_Result;

import java.util.Calendar;

import unnamed.NetworkUtils;
import android.support.v4.content.LocalBroadcastManager;

public class UpgradeCheckTask extends IntentTask {
	public UpgradeCheckTask(Intent intent, Context context) {
		super(intent, context);
	}

	@Override
	public void run() {
		// 检测升级
		if (!NetworkUtils.isConnected(context))
			return;
		long now = Calendar.getInstance().getTimeInMillis() / 1000;
		long lastChecked = SettingsStore.getInstance().getLong(
				"last_upgrade_check", -1);
		// Times are in seconds: 60*60*24 is 86400, one day. A missing value of -1 always passes,
		// and abs also lets a clock set backwards trigger a check.
		long span = Math.abs(now - lastChecked);
		if (span >= 60 * 60 * 24) {
			Pair r = RequestLauncher.queryPoints(context,
					1);
			// The timestamp is saved before the result is checked, so a failed query still waits a
			// day before the next try.
			SettingsStore.getInstance().put("last_upgrade_check",
					String.valueOf(now));
			SettingsStore.getInstance().save();
			if (r.second == ResultCode.OK) {
				Upgrade_Result upgradeResult = (Upgrade_Result) r.first;
				if (upgradeResult != null) {
					try {
						String url = upgradeResult.getUrl();
						if (TextUtils.isEmpty(url))
							return;
						url = url.trim();
						if(NetworkUtils.isWifiConnected(context)){
							Intent intent = new Intent("intent_action_game_center_update_in_3g");
							// Upgrade_Result is passed as a Parcelable extra and is rebuilt on the
							// receiving side by UpgradeResultCreator.
							intent.putExtra("intent_extra_key_update_result",upgradeResult);
							LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
						}else{
							Intent intent = new Intent("intent_action_game_center_update_in_3g");
							intent.putExtra("intent_extra_key_update_result",upgradeResult);
							LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
						}
					} catch (Exception e) {
						// An exception in the broadcast step shows a short toast instead of ending
						// the task, and the version info below is still saved.
						Toast.makeText(GamecenterApp.getAppContext(), "静默安装失败", Toast.LENGTH_SHORT).show();
					}
					String versionInfo = upgradeResult.getVersionInfo() ;
					// Version info is stored only when present, so an empty value does not
					// overwrite an earlier one.
					if(!TextUtils.isEmpty(versionInfo)){
						SettingsStore.getInstance().put("gamecenter_new_version_info", versionInfo); 
						SettingsStore.getInstance().save();
					}
				}
			}
		}
	}
}
