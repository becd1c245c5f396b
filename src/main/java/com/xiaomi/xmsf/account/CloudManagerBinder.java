/*
 * Binder entry point for clients asking for SMS gateways. Under the pendingCallbacks lock it
 * decides whether to answer at once from the cached map or to queue the response and ask the
 * handler to fetch fresh numbers.
 */
package com.xiaomi.xmsf.account;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import braneto.net.ICloudManagerResponse;
import braneto.net.ICloudManagerService;

import unnamed.PrefsHelper;

class CloudManagerBinder extends ICloudManagerService.Stub {
    final ActivateService service;

    CloudManagerBinder(ActivateService service) {
        this.service = service;
    }

    @Override
    public void requestSmsGateways(ICloudManagerResponse iCloudManagerResponse) throws RemoteException {
        synchronized (this.service.pendingCallbacks) {
            // gateways older than one day are considered stale
            long staleBefore = System.currentTimeMillis() - 86400000L;
            // When the cache is stale, it is first refilled from preferences, but only if all
            // three China entries are stored; the global entry is copied even if empty. Otherwise
            // the in-memory map, possibly the defaults, is kept.
            if (this.service.lastUpdateTime < staleBefore) {
                String chinaMobile = PrefsHelper.getString(this.service, "pref_gw_cm");
                String chinaUnicom = PrefsHelper.getString(this.service, "pref_gw_cu");
                String chinaTelecom = PrefsHelper.getString(this.service, "pref_gw_ct");
                String global = PrefsHelper.getString(this.service, "pref_gw_global");
                if (!TextUtils.isEmpty(chinaMobile) && !TextUtils.isEmpty(chinaUnicom) && !TextUtils.isEmpty(chinaTelecom)) {
                    this.service.smsGateways.clear();
                    this.service.smsGateways.put("sms_gw_china_mobile", chinaMobile);
                    this.service.smsGateways.put("sms_gw_china_unicom", chinaUnicom);
                    this.service.smsGateways.put("sms_gw_china_telecom", chinaTelecom);
                    this.service.smsGateways.put("sms_gw_global", global);
                    this.service.lastUpdateTime = PrefsHelper.getLong(this.service, "pref_gw_update_time", 0L);
                }
            }
            // Re-checks staleness after a possible preference load. Example: with now at T, a
            // stored time of T minus two hours passes, and the client is answered immediately. A
            // stored time from three days earlier queues the callback, which dispatchResult
            // answers when the update task finishes.
            if (this.service.lastUpdateTime < staleBefore) {
                this.service.addPendingCallback(SmsGatewayEvent.EVENT_GET_SMS_GW, iCloudManagerResponse);
                this.service.handler.obtainMessage(3).sendToTarget();
            } else {
                Bundle bundle = new Bundle();
                this.service.fillBundle(bundle, this.service.smsGateways);
                iCloudManagerResponse.onResult(bundle);
            }
            return;
        }
    }
}
