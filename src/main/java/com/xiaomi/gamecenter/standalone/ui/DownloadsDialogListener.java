/*
 * Dialog button handler that opens the system downloads list through an implicit VIEW_DOWNLOADS
 * intent, started from the owning dialog, whatever button index it receives.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.DialogInterface;
import android.content.Intent;

class DownloadsDialogListener implements DialogInterface.OnClickListener {
    final WifiWarningDialog owner;

    DownloadsDialogListener(WifiWarningDialog wifiwarningdialog) {
        owner = wifiwarningdialog;
    }


    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent("android.intent.action.VIEW_DOWNLOADS");
        owner.startActivity(intent);
    }
}
