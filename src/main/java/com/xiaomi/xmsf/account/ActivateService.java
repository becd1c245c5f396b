/*
 * Serves SMS gateway numbers to bound clients and refreshes them from the server in the
 * background. A request through CloudManagerBinder either gets the cached map at once or is queued
 * as a PendingCallback. In the queued case a handler message starts an SmsGatewayUpdateTask, and
 * when that task finishes dispatchResult answers every queued callback for the event. The
 * pendingCallbacks list is also the lock for the gateway map and the update time, which binder
 * threads, the background task and the handler thread all touch. The defaults seeded in onCreate
 * are served until stored or fetched values replace them.
 */
package com.xiaomi.xmsf.account;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import braneto.net.ICloudManagerResponse;
import braneto.net.ICloudManagerService;

import unnamed.MapFactory;
import unnamed.PrefsHelper;

public class ActivateService extends Service {
    /**
     * At most one update runs at a time. The handler starts a new task only when this is null or
     * finished, and onDestroy cancels it.
     */
    SmsGatewayUpdateTask updateTask;
    private ICloudManagerService cloudService;
    /**
     * Holds the queued PendingCallback entries that wait for a gateway refresh. It is also the
     * monitor that guards smsGateways and lastUpdateTime.
     */
    final List pendingCallbacks = new LinkedList();
    /**
     * Uses the keys sms_gw_china_mobile, sms_gw_china_unicom, sms_gw_china_telecom and
     * sms_gw_global, which are the same keys saveGateways reads and fillBundle copies out.
     */
    final Map smsGateways = MapFactory.newMap();
    /**
     * Holds the wall-clock milliseconds of the last fetch or stored update. It is zero until one
     * is known, so the first request after creation always counts as stale.
     */
    volatile long lastUpdateTime;
    /**
     * Uses the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the service, and messages are handled there.
     */
    final Handler handler = new SmsGatewayHandler(this);

    /**
     * Copies each entry as a string extra. Every key and value must be a String, or the cast
     * throws ClassCastException.
     */
    void fillBundle(Bundle bundle, Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * linkToDeath runs first, so a client that is already dead throws RemoteException and nothing
     * is queued. The recipient gets its callback only after the PendingCallback exists, because
     * each refers to the other.
     */
    void addPendingCallback(SmsGatewayEvent smsGatewayEvent, ICloudManagerResponse response) throws RemoteException {
        CallbackDeathRecipient callbackDeathRecipient = new CallbackDeathRecipient(this);
        response.asBinder().linkToDeath(callbackDeathRecipient, 0);
        PendingCallback pendingCallback = new PendingCallback(smsGatewayEvent, response, callbackDeathRecipient);
        callbackDeathRecipient.setCallback(pendingCallback);
        this.pendingCallbacks.add(pendingCallback);
    }

    /**
     * Persists the four gateway values and the update time under preference keys that
     * CloudManagerBinder reads back when the cache is stale.
     */
    void saveGateways(Map map, long updateTime) {
        PrefsHelper.putString(this, "pref_gw_cm", (String) map.get("sms_gw_china_mobile"));
        PrefsHelper.putString(this, "pref_gw_cu", (String) map.get("sms_gw_china_unicom"));
        PrefsHelper.putString(this, "pref_gw_ct", (String) map.get("sms_gw_china_telecom"));
        PrefsHelper.putString(this, "pref_gw_global", (String) map.get("sms_gw_global"));
        PrefsHelper.putLong(this, "pref_gw_update_time", updateTime);
    }

    /**
     * SmsGatewayUpdateTask calls this after a fetch. Result 0 is the only value dispatchResult
     * accepts; any other value throws IllegalStateException.
     */
    protected void notifyResult(SmsGatewayEvent event, int result) {
        this.dispatchResult(event, result, new String[]{null});
    }

    protected void dispatchResult(SmsGatewayEvent event, int result, String ... extras) {
        new StringBuilder();
        switch (result) {
            case 0: {
                synchronized (this.pendingCallbacks) {
                    Iterator iterator = this.pendingCallbacks.iterator();
                    while (iterator.hasNext()) {
                        PendingCallback pendingCallback = (PendingCallback) iterator.next();
                        // Only callbacks registered for this event are answered; others stay
                        // queued.
                        if (pendingCallback.event != event) continue;
                        Bundle bundle = new Bundle();
                        // Every matched callback receives the current map, whether the fetch
                        // succeeded or not.
                        if (event == SmsGatewayEvent.EVENT_GET_SMS_GW) {
                            this.fillBundle(bundle, this.smsGateways);
                        } else {
                            Log.w("ActivateService", "unknown event: " + event);
                        }
                        try {
                            pendingCallback.response.onResult(bundle);
                            // If onResult throws, the unlink is skipped, but the entry is still
                            // removed below, so a failing client is never called again.
                            pendingCallback.response.asBinder().unlinkToDeath(pendingCallback.deathRecipient, 0);
                        }
                        catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // Removing through the iterator lets entries be dropped during the loop
                        // without a ConcurrentModificationException.
                        iterator.remove();
                    }
                    return;
                }
            }
            default: {
                throw new IllegalStateException("unhandled result:" + result);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Creates the binder lazily on the first bind and reuses it for every later bind.
        if (this.cloudService == null) {
            this.cloudService = new CloudManagerBinder(this);
        }
        return this.cloudService.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Seeds defaults that are served until a stored or fetched set replaces them.
        this.smsGateways.put("sms_gw_china_mobile", "106500001111111");
        this.smsGateways.put("sms_gw_china_unicom", "106500002222222");
        this.smsGateways.put("sms_gw_china_telecom", "106500003333333");
        this.smsGateways.put("sms_gw_global", "+447700900000");
    }

    @Override
    public void onDestroy() {
        // Drops any queued update request (message 3, sent by CloudManagerBinder) and cancels a
        // running fetch with interruption before the service goes away.
        this.handler.removeMessages(3);
        if (this.updateTask != null) {
            this.updateTask.cancel(true);
        }
        super.onDestroy();
    }
}
