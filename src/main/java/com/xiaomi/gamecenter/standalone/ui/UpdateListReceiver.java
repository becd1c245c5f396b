/*
 * Receiver that only asks its LocalGamesActivity to redraw the updates entry, whatever the intent
 * holds.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The update list changed: the local games screen refreshes its updates entry.
 */
class UpdateListReceiver extends BroadcastReceiver {
    final LocalGamesActivity activity;

    UpdateListReceiver(LocalGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any intent delivered here has the same effect; its action and extras are not read.
        activity.refreshItemView();
    }
}
