/*
 * Turns message 3 from ActivateService into the start of an SmsGatewayUpdateTask. A new task
 * starts only when no earlier one is still running.
 */
package com.xiaomi.xmsf.account;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import unnamed.SdkVersion;

class SmsGatewayHandler extends Handler {
    final ActivateService service;

    SmsGatewayHandler(ActivateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default: {
                return;
            }
            // Only message 3 falls through to the task start; every other message returns above.
            case 3: 
        }
        // start a new update only when none is running
        if (this.service.updateTask == null || AsyncTask.Status.FINISHED.equals(this.service.updateTask.getStatus())) {
            this.service.updateTask = new SmsGatewayUpdateTask(this.service);
            // From Honeycomb on, plain execute runs tasks one at a time on a shared serial
            // executor. The thread pool keeps this fetch from waiting behind unrelated tasks.
            if (SdkVersion.isHoneycombOrLater()) {
                this.service.updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null});
                return;
            }
            this.service.updateTask.execute(new Void[]{null});
            return;
        }
    }
}
