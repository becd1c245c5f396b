/*
 * Negative-button handler for the delete dialog that does nothing itself; the dialog closes on the
 * click and edit mode stays on.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DownloadManagerActivity activity;

    CancelDialogListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
