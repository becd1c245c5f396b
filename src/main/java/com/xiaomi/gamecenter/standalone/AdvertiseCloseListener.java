/*
 * Finishes the GamecenterActivity it was built with on every broadcast it receives; the intent is
 * not read, so the registration filter alone decides when.
 */
package com.xiaomi.gamecenter.standalone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The system locale changed: the screen closes, as its texts are in the old language.
 */
class AdvertiseCloseListener extends BroadcastReceiver {
    final GamecenterActivity activity;

    AdvertiseCloseListener(GamecenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
