/*
 * Final step after email confirmation: it calls openMiCloudSettings, then returnToLogin, sets the
 * result to -1 and finishes the activity, in that order.
 */
package com.xiaomi.xmsf.account.ui;

class FinishRegisterRunnable implements Runnable {
    final EmailConfirmClickListener parent;

    FinishRegisterRunnable(EmailConfirmClickListener emailConfirmClickListener) {
        this.parent = emailConfirmClickListener;
    }

    @Override
    public void run() {
        this.parent.activity.openMiCloudSettings();
        this.parent.activity.returnToLogin();
        this.parent.activity.setResult(-1);
        this.parent.activity.finish();
    }
}
