/*
 * Runs the manager's update-list refresh off the main thread after a package install.
 */
package com.xiaomi.gamecenter.standalone.data;

class AddRefreshThread extends Thread {

	final PackageReceiver receiver;

	AddRefreshThread(PackageReceiver packageReceiver) {
		receiver = packageReceiver;
	}

	public void run() {
		receiver.manager.refreshLocalList();
	}
}
