/*
 * Dialog button listener that reports cancellation to the owning LoginFragment's callback, and
 * does nothing when no callback is set.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.DialogInterface;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final LoginFragment owner;

    LoginDialogClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.loginCallback != null) {
            owner.loginCallback.onCancelled();
        }
    }
}
