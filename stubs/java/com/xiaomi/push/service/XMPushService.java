package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push SDK's connection service (com.xiaomi.push.service.XMPushService). There is
 * no push server to connect to here, so a start request (such as network_status_changed from
 * NetworkStatusReceiver) is taken and the service stops again. Messages reach the app through
 * com.xiaomi.miui.pushads.sdk.m.deliver.
 */
public class XMPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
