/*
 * Listens for the app's own package add, replace and remove broadcasts, reads the package name
 * from the "pkg" extra, and keeps LocalGameManager's installed map in step. Add and replace
 * rebuild the model from PackageManager, store it, resort, and start a thread that refreshes the
 * update list. Remove deletes the package's database rows and its update entry.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.xiaomi.gamecenter.standalone.model.RequestParams;

class PackageReceiver extends BroadcastReceiver {
	
	private Context context;
	final LocalGameManager manager;
	
	PackageReceiver(LocalGameManager localgamemanager) {
		manager = localgamemanager;
	}

	/**
	 * Registered without a handler, so onReceive runs on the main thread.
	 */
	public void register(Context context) {
		this.context = context;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.xiaomi.wali.package.add");
		intentFilter.addAction("com.xiaomi.wali.package.remove");
		intentFilter.addAction("com.xiaomi.wali.package.replace");
		context.registerReceiver(this, intentFilter);
	}

	/**
	 * toGameModelByName returns null for both system apps and packages that are not found, so both
	 * are ignored.
	 */
	public void onPackageReplaced(String packagename) {
		RequestParams game = manager.toGameModelByName(
				manager.context, packagename);
		if (game != null && !game.cacheable) {
			manager.installedGames.put(packagename, game);
			manager.sortInstalledGames();
			new ReplaceRefreshThread(this).start();
		}
	}

	/**
	 * NameNotFoundException from getPackageInfo is what signals that the package is not installed.
	 */
	private boolean isPackageInstalled(String packageName) {
		if (packageName == null || manager.context == null)
			return false;
		try {
			manager.context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A remove for a package that is still installed is ignored. Database rows and the uninstall
	 * broadcast are handled even for untracked packages, but the resort and update removal only
	 * run when installedGames held the package.
	 */
	public void onPackageRemoved(String packageName, int uid) {
		if (isPackageInstalled(packageName))
			return;
		GameDbHelper.deleteByPackage(manager.context, packageName);
		manager.onUninstalled(packageName);
		RequestParams model = (RequestParams) manager.installedGames
				.remove(packageName);
		if (model != null) {
			manager.sortInstalledGames();
			manager.removeUpdateItem(model);
		}
	}

	public void onPackageAdded(String packageName, int uid) {
		// The install broadcast goes out before the system-app check, so it fires for every added
		// package.
		manager.broadcastInstall(packageName);
		RequestParams game = manager.toGameModelByName(
				manager.context, packageName);
		if (game != null && !game.cacheable) {
			manager.installedGames.put(packageName, game);
			manager.sortInstalledGames();
			new AddRefreshThread(this).start();
		}
	}

	public void onReceive(Context context, Intent intent) {
		String packagename = intent.getStringExtra("pkg");
		int uid = intent.getIntExtra("uid", 0);
		if ("com.xiaomi.wali.package.add"
				.equals(intent.getAction())) {
			onPackageAdded(packagename, uid);
		} else if ("com.xiaomi.wali.package.replace".equals(intent
				.getAction())) {
			onPackageReplaced(packagename);
		} else if ("com.xiaomi.wali.package.remove"
				.equals(intent.getAction())) {
			onPackageRemoved(packagename, uid);
		}
	}

}
