/*
 * On a dialog click, starts the activity's one-argument task for the stored email, with a
 * FinishRegisterRunnable to run after it. The button index is ignored.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.DialogInterface;

class EmailConfirmClickListener implements DialogInterface.OnClickListener {
    final RegisterAccountActivity activity;
    private final String email;

    EmailConfirmClickListener(RegisterAccountActivity registerAccountActivity, String str) {
        this.activity = registerAccountActivity;
        this.email = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startOneArgTask(this.email, new FinishRegisterRunnable(this));
    }
}
