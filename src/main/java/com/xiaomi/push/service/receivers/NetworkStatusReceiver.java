/*
 * Forwards every broadcast it receives to XMPushService as a start request with the
 * network-status-changed action. It does not read anything from the incoming intent.
 */
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.service.XMPushService;

public class NetworkStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, XMPushService.class);
        serviceIntent.setAction("com.xiaomi.push.network_status_changed");
        context.startService(serviceIntent);
    }
}
