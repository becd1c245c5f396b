package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import android.support.v4.content.LocalBroadcastManager;

class DimStatusReceiver extends BroadcastReceiver {

    final DownloadManagerActivity activity;

    DimStatusReceiver(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    public void register() {
        // Listens only for the "dim_status_change" action, registered through LocalBroadcastManager
        // with the application context rather than the activity.
        IntentFilter filter = new IntentFilter("dim_status_change");
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(this, filter);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(this);
        // Drops any queued message 10000 so the activity's handler does not act on a dim change
        // after this receiver is gone.
        activity.handler.removeMessages(10000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // replace any pending dim status message with a fresh one
        activity.handler.removeMessages(10000);
        // Removing first means bursts of broadcasts collapse into a single pending message.
        activity.handler.sendEmptyMessage(10000);
    }

}
