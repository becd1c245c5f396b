/*
 * Runs after the verification email step succeeds. It shows an EmailSentFragment that carries the
 * email and the activity's steps listener, then calls returnToLogin and sets the activity result
 * to -1.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;

class EmailVerifyRunnable implements Runnable {
    final EmailCheckRunnable parent;
    private final String email;

    EmailVerifyRunnable(EmailCheckRunnable emailCheckRunnable, String str) {
        this.parent = emailCheckRunnable;
        this.email = str;
    }

    @Override
    public void run() {
        EmailSentFragment sentFragment = new EmailSentFragment();
        Bundle args = new Bundle();
        args.putString("email", this.email);
        sentFragment.setArguments(args);
        sentFragment.setStepsListener(this.parent.parent.listener.activity.stepsListener);
        this.parent.parent.listener.activity.showFragment(sentFragment, true);
        this.parent.parent.listener.activity.returnToLogin();
        // -1 is the value of Activity.RESULT_OK.
        this.parent.parent.listener.activity.setResult(-1);
    }
}
