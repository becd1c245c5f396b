/*
 * Sends a registration SMS in the background, waits until a broadcast reports the send outcome,
 * and on success submits SMS registration to the activity. onPreExecute shows dialog 3, and
 * doInBackground calls checkDevice with the phone number. onPostExecute dismisses progress
 * dialogs, then runs the success callback for -1 or shows a registration error for any other code.
 * Codes 4 (empty device or SIM id) and 5 (sendRegistrationSms returned false) come from this
 * class. Any other code is whatever the receiver recorded.
 */
package com.xiaomi.xmsf.account.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.xmsf.account.SmsBroadcastReceiver;

import java.util.concurrent.CountDownLatch;

import unnamed.AccountHelper;
import unnamed.IdNotFoundException;
import unnamed.TelephonyIdProvider;

class DeviceVerifyTask extends AsyncTask<String, Integer, Integer> {
    final RegisterAccountActivity activity;
    private Runnable onSuccess;

    DeviceVerifyTask(RegisterAccountActivity registerAccountActivity, Runnable runnable) {
        this.activity = registerAccountActivity;
        this.onSuccess = runnable;
    }

    protected Integer checkDevice(String... strArr) {
        Integer result;
        Context context = this.activity;
        String phone = strArr[0];
        // A lookup failure is logged and leaves the id null, which the empty check below turns
        // into code 4.
        String devId = null;
        try {
            devId = TelephonyIdProvider.getDeviceId(context);
        } catch (IdNotFoundException e) {
            Log.e("RegisterAccountActivity", "error when get device id", e);
        }
        String simId = null;
        try {
            simId = TelephonyIdProvider.getSimIdString(context);
        } catch (IdNotFoundException e2) {
            Log.e("RegisterAccountActivity", "error when get sim id", e2);
        }
        if (TextUtils.isEmpty(devId) || TextUtils.isEmpty(simId)) {
            result = 4;
            Log.e("RegisterAccountActivity", "empty dev id or sim id, registration aborted");
        } else {
            // setPackage limits the sent broadcast to this app's own package.
            Intent intent = new Intent("com.xiaomi.xmsf.action.REG_SMS_SENT");
            intent.setPackage(this.activity.getPackageName());
            PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, intent, 1073741824);
            // The latch is handed to the receiver, and await below blocks until it is counted
            // down.
            CountDownLatch latch = new CountDownLatch(1);
            IntentFilter filter = new IntentFilter("com.xiaomi.xmsf.action.REG_SMS_SENT");
            SmsBroadcastReceiver receiver = new SmsBroadcastReceiver();
            receiver.setLatch(latch);
            // Called before registerReceiver, so it takes effect before any broadcast can arrive.
            receiver.setGenericFailure();
            this.activity.registerReceiver(receiver, filter);
            try {
                if (!AccountHelper.sendRegistrationSms(context, sentIntent, devId, simId, phone)) {
                    // The finally block still unregisters the receiver on this early return.
                    return 5;
                }
                try {
                    // await has no timeout. An interrupt is only printed, and the code falls
                    // through to read whatever send result the receiver holds.
                    latch.await();
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
            } finally {
                this.activity.unregisterReceiver(receiver);
            }
            int sendResult = receiver.getSendResult();
            // A cancelled task skips submission even after a successful send, yet still returns
            // -1.
            if (sendResult == -1 && !isCancelled()) {
                this.activity.submitSmsRegistration(devId, simId, phone);
            }
            result = sendResult;
        }
        return result;
    }

    protected void handleResult(Integer num) {
        this.activity.dismissProgressDialogs();
        if (num.intValue() == -1) {
            this.onSuccess.run();
        } else {
            this.activity.showRegError(num.intValue());
        }
    }

    @Override
    protected void onPreExecute() {
        this.activity.showDialog(3);
    }

    @Override
    protected Integer doInBackground(String... strArr) {
        return checkDevice(strArr);
    }

    @Override
    protected void onPostExecute(Integer num) {
        handleResult(num);
    }
}
