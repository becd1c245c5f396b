/*
 * Base activity that listens for system locale changes for its whole lifetime. On each resume it
 * sends the local broadcast that GamecenterApp's AppActionReceiver handles by calling
 * updateNotification(0).
 */
package com.xiaomi.gamecenter.standalone;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import android.support.v4.content.LocalBroadcastManager;

public class GamecenterActivity extends FragmentActivity {

    private BroadcastReceiver localeReceiver = new AdvertiseCloseListener(this);

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        registerReceiver(this.localeReceiver,
                new IntentFilter("android.intent.action.LOCALE_CHANGED"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered, before the superclass teardown.
        unregisterReceiver(this.localeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("intent_action_remove_app_icon_num"));
    }
}
