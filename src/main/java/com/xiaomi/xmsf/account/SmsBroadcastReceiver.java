/*
 * Records the result code of an SMS send broadcast and counts down a latch, so a thread waiting on
 * that latch can then read the outcome.
 */
package com.xiaomi.xmsf.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    /**
     * Must be set through setLatch before a broadcast arrives, because onReceive counts it down
     * without a null check.
     */
    private volatile CountDownLatch latch;
    /**
     * Volatile, so a thread released by the latch sees the code written in onReceive.
     */
    private volatile int sendResult;

    public int getSendResult() {
        return this.sendResult;
    }

    public void setLatch(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    public void setGenericFailure() {
        this.sendResult = 4;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.sendResult = this.getResultCode();
        Log.d("SmsBroadcastReceiver", "sms sent, result:" + this.sendResult);
        this.latch.countDown();
    }
}
