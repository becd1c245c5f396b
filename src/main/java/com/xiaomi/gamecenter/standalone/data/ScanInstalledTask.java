/*
 * AsyncTask that builds the installed-game map once at startup. onPreExecute marks scanning. The
 * background step seeds updateList from stored games, loads every non-system package with its
 * signatures into installedGames and sorts the result. onPostExecute then clears scanning, sets
 * loaded and ready, and calls the listeners on the main thread.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameListManager;
import com.xiaomi.gamecenter.standalone.model.RequestParams;

class ScanInstalledTask extends AsyncTask {

	final LocalGameManager manager;

	ScanInstalledTask(LocalGameManager localgamemanager) {
		manager = localgamemanager;
	}

	protected Void scanInstalled(ScanParams aparams[]) {
		// Stored local games seed updateList with a count of 0 before packages are scanned.
		GameInfo updates[] = GameListManager.getLocalGames(manager.context);
		manager.setUpdateList(updates, 0);
		PackageManager packageManager = manager.context.getPackageManager();
		// Flag 0 lists packages without signatures, so each one is fetched again with flag 64
		// (GET_SIGNATURES) for toGameModel.
		for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
			if (packageInfo.applicationInfo != null) {
				PackageInfo packageInfo2 = null;
				try {
					packageInfo2 = packageManager.getPackageInfo(
							packageInfo.packageName, 64);
				} catch (PackageManager.NameNotFoundException e) {
					continue;
				}
				if (packageInfo2 != null && packageInfo2.applicationInfo != null) {
					RequestParams model = manager.toGameModel(manager.context,
							packageInfo2);
					if (model != null && !model.cacheable) {
						String packageName = model.name;
						// An entry that PackageReceiver already added during the scan is kept.
						if (!manager.installedGames
								.containsKey(packageName)) {
							manager.installedGames.put(model.name,
									model);
						}
						// The install broadcast goes out for every non-system package, including
						// ones already in the map.
						manager.broadcastInstall(packageName);
					}
				}
			}
		}

		manager.sortInstalledGames();
		// With no games, the list-update broadcast is sent here; otherwise it is left to
		// refreshLocalList.
		if (manager.installedGames.size() == 0) {
			Intent intent = new Intent("intent_action_local_game_list_update");
			manager.broadcastManager.sendBroadcast(intent);
		}
		return null;
	}

	/**
	 * Runs on the main thread through onPostExecute; setting ready releases any refreshLocalList
	 * waiting in its sleep loop.
	 */
	protected void onScanDone(Void result) {
		manager.scanning = false;
		manager.loaded = true;
		manager.ready = true;
		manager.notifyListeners();
	}

	protected Object doInBackground(Object aobj[]) {
		return scanInstalled((ScanParams[]) aobj);
	}

	protected void onPostExecute(Object obj) {
		onScanDone((Void) obj);
	}

	protected void onPreExecute() {
		manager.scanning = true;
	}
}
