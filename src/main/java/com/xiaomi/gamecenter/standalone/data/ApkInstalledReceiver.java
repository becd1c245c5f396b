/*
 * Deletes the watcher's apk file and unregisters the watcher when a package broadcast names this
 * app's own package.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Once this app's own update is installed, deletes the downloaded apk and stops watching.
 */
final class ApkInstalledReceiver extends BroadcastReceiver {
	private final ApkInstallWatcher watcher;

	ApkInstalledReceiver(ApkInstallWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's data is a package: URI, so its scheme-specific part is the package name;
		// broadcasts naming other packages, or with no data, are ignored.
		if (intent.getData() != null
				&& context.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
			watcher.apkFile.delete();
			watcher.unregister();
		}
	}
}
