/*
 * Wakes the thread blocked in DownloadInstaller.installViaIntent when the install screen's return
 * broadcast arrives, using the per-call lock it was built with.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @brief 安装界面返回时唤醒等待的线程
 */
class InstallReturnReceiver extends BroadcastReceiver {
    final DownloadInstaller owner;
    private final Object waitLock;

    InstallReturnReceiver(DownloadInstaller owner, Object waitLock) {
        this.owner = owner;
        this.waitLock = waitLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (waitLock) {
            waitLock.notifyAll();
            // Unregisters itself on first delivery, so a later broadcast cannot fire it again.
            owner.context.unregisterReceiver(this);
        }
    }
}
