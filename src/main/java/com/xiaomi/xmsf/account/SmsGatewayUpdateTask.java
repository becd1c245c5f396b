/*
 * Fetches carrier gateway numbers from the server in the background and maps the server's carrier
 * names to the service's gateway keys. Under the pendingCallbacks lock it swaps them into
 * ActivateService and saves them. The result then goes through ActivateService.notifyResult on the
 * main thread, which answers the queued callbacks.
 */
package com.xiaomi.xmsf.account;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import unnamed.AccountClient;
import unnamed.MapFactory;
import unnamed.StateException;

class SmsGatewayUpdateTask extends AsyncTask {
    final ActivateService service;

    SmsGatewayUpdateTask(ActivateService service) {
        this.service = service;
    }

    /**
     * Returns 0 on every path, so queued callbacks are answered after a failed fetch too, with
     * whatever map is already cached.
     */
    protected Integer fetchGateways(Void ... params) {
        Map fetched = null;
        try {
            fetched = AccountClient.getSmsGateways();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (StateException e) {
            e.printStackTrace();
        }
        // An IO or state failure leaves fetched null and ends here without touching the cache or
        // the update time.
        if (fetched == null || fetched.isEmpty()) return 0;
        Map gateways = MapFactory.newMap();
        for (Map.Entry entry : (Set<Map.Entry>) fetched.entrySet()) {
            String carrier = (String)entry.getKey();
            String number = (String)entry.getValue();
            if ("chinaMobile".equals(carrier)) {
                gateways.put("sms_gw_china_mobile", number);
                continue;
            }
            if ("chinaUnicom".equals(carrier)) {
                gateways.put("sms_gw_china_unicom", number);
                continue;
            }
            if ("chinaTelcom".equals(carrier)) {
                gateways.put("sms_gw_china_telecom", number);
                continue;
            }
            if ("global".equals(carrier)) {
                gateways.put("sms_gw_global", number);
                continue;
            }
            // Unknown carrier names are skipped. If every name is unknown, the map stays empty and
            // the check below leaves the cache as it was.
            Log.w("ActivateService", "unknown carrier: " + carrier);
        }
        if (gateways.isEmpty()) {
            Log.e("ActivateService", "failed to update sms gw");
            return 0;
        }
        // Clear and putAll happen under the lock, so requestSmsGateways never copies a
        // half-replaced map. A partial response, such as one with only global, replaces all four
        // entries. The new time lets requests for the next day be answered straight from the
        // cache.
        synchronized (this.service.pendingCallbacks) {
            this.service.smsGateways.clear();
            this.service.smsGateways.putAll(gateways);
            this.service.lastUpdateTime = System.currentTimeMillis();
            this.service.saveGateways(this.service.smsGateways, this.service.lastUpdateTime);
        }
        Log.i("ActivateService", "sms gw updated");
        return 0;
    }

    protected void notifyResult(Integer result) {
        this.service.notifyResult(SmsGatewayEvent.EVENT_GET_SMS_GW, result.intValue());
    }

    @Override
    protected Object doInBackground(Object ... params) {
        // The cast holds because SmsGatewayHandler passes a Void[] array as the parameters.
        return this.fetchGateways((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread after the fetch, where dispatchResult answers and unlinks the
        // queued callbacks.
        this.notifyResult((Integer)result);
    }
}
