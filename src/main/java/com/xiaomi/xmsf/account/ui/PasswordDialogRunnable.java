/*
 * On the UI thread, dismisses progress dialogs. For result -1 it shows dialog 1 with the stored
 * password under "password"; any other result shows no dialog.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;

class PasswordDialogRunnable implements Runnable {
    final RegistrationResultWaiter parent;
    private final Bundle args;
    private final String password;

    PasswordDialogRunnable(RegistrationResultWaiter registrationResultWaiter, Bundle bundle, String str) {
        this.parent = registrationResultWaiter;
        this.args = bundle;
        this.password = str;
    }

    @Override
    public void run() {
        this.parent.listener.activity.dismissProgressDialogs();
        // Only the "result" key of the bundle is read here.
        if (this.args.getInt("result") == -1) {
            Bundle args2 = new Bundle();
            args2.putString("password", this.password);
            this.parent.listener.activity.showDialog(1, args2);
        }
    }
}
