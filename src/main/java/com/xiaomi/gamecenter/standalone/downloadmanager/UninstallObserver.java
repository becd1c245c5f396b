/*
 * Delete callback for the uninstall step of DownloadInstaller.execute: records the package name
 * and return code on the owner and wakes the thread waiting on owner.lock.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.pm.IPackageDeleteObserver;

class UninstallObserver extends IPackageDeleteObserver.Stub {
    final DownloadInstaller owner;

    UninstallObserver(DownloadInstaller owner) {
        this.owner = owner;
    }

    @Override
    public void packageDeleted(String packageName, int returnCode) {
        owner.resultPackage = packageName;
        owner.resultCode = returnCode;
        // Unlike InstallObserver, an empty package name does not wake the waiter; only an exact
        // match with the session's package does.
        if (owner.session.getPackageName().equals(owner.resultPackage)) {
            synchronized (owner.lock) {
                owner.lock.notifyAll();
            }
        }
    }
}
