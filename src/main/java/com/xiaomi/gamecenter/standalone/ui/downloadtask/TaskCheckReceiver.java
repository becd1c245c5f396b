/*
 * Local broadcast receiver registered only during edit mode; each check broadcast asks
 * RefreshHandler to recount the selection.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import android.support.v4.content.LocalBroadcastManager;

class TaskCheckReceiver extends BroadcastReceiver {
    final DownloadManagerActivity activity;

    TaskCheckReceiver(DownloadManagerActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 注册一个广播接收者，检查Task是否被选择，以此更新标题栏文字
     */
    public void register() {
        // Registered with the app-wide local broadcast manager, so only this app's broadcasts of
        // the check action arrive.
        LocalBroadcastManager.getInstance(activity.getApplicationContext())
                .registerReceiver(this, new IntentFilter("com.xiaomi.gamecenter.standalone.downloadtask.check"));

    }

    public void unregister() {
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(this);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without an adapter there is nothing to count.
        if (null != activity.adapter) {
            // Dropping a pending 11000 first collapses a burst of broadcasts into one recount.
            activity.handler.removeMessages(11000);
            activity.handler.sendEmptyMessage(11000);
        }
    }
}
