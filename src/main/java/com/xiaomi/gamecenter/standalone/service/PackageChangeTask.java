/*
 * Translates system package broadcasts into this app's own add, remove and replace broadcasts,
 * each carrying the package name and uid. run picks one broadcast per event and folds the extra
 * events sent during an update into a single replace.
 */
package com.xiaomi.gamecenter.standalone.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageChangeTask extends IntentTask {
	public PackageChangeTask(Intent intent, Context context) {
		super(intent, context);
	}

	private String getPackageName(Intent intent) {
		String packageName = null;
		Uri uri = intent.getData();
		if (uri != null) {
			// Package intents carry data of the form package:name, so the scheme-specific part is
			// the bare name; the result is null when there is no data.
			packageName = uri.getSchemeSpecificPart();
		}
		return packageName;
	}

	private void sendPackageAdded(String packageName, int uid) {
		Intent intent = new Intent("com.xiaomi.wali.package.add");
		intent.putExtra("pkg", packageName);
		intent.putExtra("uid", uid);
		context.sendBroadcast(intent);
	}

	private void sendPackageRemoved(String packageName, int uid) {
		Intent intent = new Intent("com.xiaomi.wali.package.remove");
		intent.putExtra("pkg", packageName);
		intent.putExtra("uid", uid);
		context.sendBroadcast(intent);
	}

	private void sendPackageReplaced(String packageName, int uid) {
		Intent intent = new Intent("com.xiaomi.wali.package.replace");
		intent.putExtra("pkg", packageName);
		intent.putExtra("uid", uid);
		context.sendBroadcast(intent);
	}

	@Override
	public void run() {
		String action = intent.getAction();
		String packageName = getPackageName(intent);
		// 0 is used when the uid extra is missing.
		int uid = intent.getIntExtra(Intent.EXTRA_UID, 0);

		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			// An add that is part of an update is reported as a replace.
			if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
				sendPackageReplaced(packageName, uid);
			} else {
				sendPackageAdded(packageName, uid);
			}
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			sendPackageReplaced(packageName, uid);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			// A removal that is part of an update is dropped, because the matching add is already
			// reported as a replace.
			if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
				sendPackageRemoved(packageName, uid);
			}
		}
	}
}
