/*
 * Blocks in get() on the calling thread until the future completes, then posts the resulting
 * Bundle to the UI thread wrapped in an EmailResultRunnable.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;

import java.util.concurrent.Future;

class FutureWaitRunnable implements Runnable {
    final RegisterFragmentListener parent;
    private final Future future;
    private final PasswordInputFragment fragment;

    FutureWaitRunnable(RegisterFragmentListener registerFragmentListener, Future future2, PasswordInputFragment passwordInputFragment) {
        this.parent = registerFragmentListener;
        this.future = future2;
        this.fragment = passwordInputFragment;
    }

    @Override
    public void run() {
        try {
            Bundle result = (Bundle) this.future.get();
            this.parent.activity.runOnUiThread(new EmailResultRunnable(this, result, this.fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
