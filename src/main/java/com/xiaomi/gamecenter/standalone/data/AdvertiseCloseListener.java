/*
 * Keeps the context and URL given at construction and, when run, passes them to
 * ApkUpdater.downloadAndInstall on whichever thread runs it.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Context;

/**
 * Downloads and installs the app's update off the main thread.
 */
final class AdvertiseCloseListener implements Runnable {
	private final Context context;
	private final String url;

	AdvertiseCloseListener(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		ApkUpdater.downloadAndInstall(context, url);
	}
}
