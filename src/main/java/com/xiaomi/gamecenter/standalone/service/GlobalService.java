/*
 * Unbound service that turns each start intent into background work. onStartCommand passes intents
 * that have an action to handleIntent and then stops itself. handleIntent sends package and
 * account changes to NamedWorkerRegistry under separate keys. For connectivity changes it also
 * decides whether to queue the upgrade, local data and push checks.
 */
package com.xiaomi.gamecenter.standalone.service;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;

import java.util.Calendar;

import unnamed.HttpClientHolder;
import unnamed.NamedWorkerRegistry;
import unnamed.NetworkUtils;

/**
 * System-wide service for game center, responsible for various background
 * tasks.
 */
public class GlobalService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}

	private void handleIntent(Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)
				|| Intent.ACTION_PACKAGE_REMOVED.equals(action)
				|| Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			NamedWorkerRegistry.execute("_pkg_",
					new PackageChangeTask(intent, this),
					5);
		} else if ("android.accounts.LOGIN_ACCOUNTS_PRE_CHANGED"
				.equals(intent.getAction())) {
			NamedWorkerRegistry.execute("_account_", new AccountChangeTask(
					intent, this), 5);
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// An empty or missing "class" extra is treated as the app-open case, which also resets
			// the HTTP client held by HttpClientHolder.
			boolean isAppOpen = TextUtils.isEmpty(intent
					.getStringExtra("class"));
			if (isAppOpen) {
				HttpClientHolder.resetClient();
			}
			// Without a network nothing else runs, and last_check stays unchanged.
			if (!NetworkUtils.isConnected(this))
				return;

			// Times are in seconds, and 43200 seconds is 12 hours. With no stored value
			// lastChecked is -1, so span is roughly the current epoch seconds and the time test
			// passes.
			long now = Calendar.getInstance().getTimeInMillis() / 1000;
			long lastChecked = SettingsStore.getInstance().getLong("last_check",
					-1);
			long span = Math.abs(now - lastChecked);
			/*
			 * 非app启动时直接检查；app启动时仅在距上次检查超过半天且网络允许时检查
			 */
			if (!isAppOpen || span > 43200 && NetworkUtils.isWifiConnected(this)) {
				NamedWorkerRegistry.execute("_ck_", new UpgradeCheckTask(
						intent, this), 5);
				NamedWorkerRegistry.execute("_ck_", new DataReadyTask(intent,
						this), 5);
				NamedWorkerRegistry.execute("_ck_",
						new PushNotificationTask(intent, this),
						5);
				// last_check is written only when the tasks were queued, so a skipped check does
				// not restart the 12-hour window.
				SettingsStore.getInstance().put("last_check", now + "");
				SettingsStore.getInstance().save();
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Sanity check
		if (null != intent && !TextUtils.isEmpty(intent.getAction())) {
			// Don't let the service to crash the process
			try {
				handleIntent(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// stopSelf runs even after a failure, so the service ends once the tasks are handed
			// off.
			stopSelf();
		}

		// No need to restart the service after it's destroyed
		return START_NOT_STICKY;
	}
}
