/*
 * Drives the resend button during a countdown. Each tick shows the resend label followed by the
 * remaining whole seconds, and finishing restores the plain label and enables the button.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.CountDownTimer;

import unnamed.StringIds;

class ResendCountDownTimer extends CountDownTimer {
    final ResendEmailFragment owner;

    ResendCountDownTimer(ResendEmailFragment resendEmailFragment, long j, long j2) {
        super(j, j2);
        owner = resendEmailFragment;
    }

    @Override
    public void onFinish() {
        owner.resendButton.setText(StringIds.micloud_resend_active_email);
        owner.resendButton.setEnabled(true);
    }

    @Override
    public void onTick(long j) {
        // Remaining milliseconds are truncated to whole seconds; for example, 59999 shows as
        // "(59)".
        owner.resendButton.setText(new StringBuilder(String.valueOf(owner.getString(StringIds.micloud_resend_active_email))).append(" (").append(j / 1000).append(")").toString());
    }
}
