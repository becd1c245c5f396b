/*
 * Runs the manager's update-list refresh off the main thread after a package replacement.
 */
package com.xiaomi.gamecenter.standalone.data;

class ReplaceRefreshThread extends Thread {

	final PackageReceiver receiver;

	ReplaceRefreshThread(PackageReceiver packageReceiver) {
		receiver = packageReceiver;
	}

	public void run() {
		receiver.manager.refreshLocalList();
	}
}
