/*
 * Install callback for DownloadInstaller.installSilently: stores the package name and return code
 * on the owner, then wakes the thread waiting on owner.lock.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.pm.IPackageInstallObserver;
import android.text.TextUtils;

class InstallObserver extends IPackageInstallObserver.Stub {
    final DownloadInstaller owner;

    InstallObserver(DownloadInstaller owner) {
        this.owner = owner;
    }

    @Override
    public void packageInstalled(String packageName, int returnCode) {
        owner.resultPackage = packageName;
        owner.resultCode = returnCode;
        // An empty package name also wakes the waiter; callbacks for other packages write
        // resultCode without waking it.
        if (TextUtils.isEmpty(owner.resultPackage)
                || owner.session.getPackageName().equals(owner.resultPackage)) {
            synchronized (owner.lock) {
                owner.lock.notifyAll();
            }
        }
    }
}
