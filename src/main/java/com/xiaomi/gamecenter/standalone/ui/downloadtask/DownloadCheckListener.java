/*
 * Copies a checkbox's state into the bound download entry's selected flag, then sends a local
 * "check" broadcast with no extras so listeners in the same app learn that the selection changed.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.content.Intent;
import android.widget.CompoundButton;

import android.support.v4.content.LocalBroadcastManager;

class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {

    final DownloadTaskItem item;

    DownloadCheckListener(DownloadTaskItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.entry.selected = isChecked;

        Intent intent = new Intent("com.xiaomi.gamecenter.standalone.downloadtask.check");
        LocalBroadcastManager.getInstance(item.getContext()).sendBroadcast(intent);
    }

}
