/*
 * Dialog button handler that passes the Upgrade_Result captured at construction, together with the
 * activity, to ApkUpdater.installCachedOrDownload. It does this for whichever button index
 * arrives.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.standalone.data.ApkUpdater;
import com.xiaomi.gamecenter.standalone.protocol.Upgrade_Result;

class UpgradeClickListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;
    private final Upgrade_Result result;
    UpgradeClickListener(MainTabActivity activity, Upgrade_Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        ApkUpdater.installCachedOrDownload(result, activity);
    }
}
