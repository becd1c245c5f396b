package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;

import java.util.concurrent.Future;

/**
 * Blocks on the phone check off the UI thread, then hands its result to the UI thread.
 */
class ResultWaitRunnable implements Runnable {
    final RegisterFragmentListener listener;
    private final Future future;
    private final PasswordInputFragment fragment;

    ResultWaitRunnable(RegisterFragmentListener listener, Future future, PasswordInputFragment fragment) {
        this.listener = listener;
        this.future = future;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Bundle result = (Bundle) this.future.get();
            this.listener.activity.runOnUiThread(new RegistrationResultPoster(this, result, this.fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
