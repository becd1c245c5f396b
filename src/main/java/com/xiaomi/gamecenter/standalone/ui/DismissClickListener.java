/*
 * Dialog button handler that closes the dialog, whichever button was pressed.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;
    DismissClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
    }
}
