/*
 * Handles an email registration result on the UI thread. It hides the keyboard for the password
 * fragment's view and dismisses progress dialogs. For result -1 it starts a two-argument task with
 * the fragment's stored email and the result's "data" string, with an EmailVerifyRunnable to
 * follow. Any other result, or a missing argument bundle, ends here.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

class EmailCheckRunnable implements Runnable {
    final RegistrationResultWaiter parent;
    private final PasswordInputFragment fragment;
    private final Bundle result;

    EmailCheckRunnable(RegistrationResultWaiter registrationResultWaiter, PasswordInputFragment passwordInputFragment, Bundle bundle) {
        this.parent = registrationResultWaiter;
        this.fragment = passwordInputFragment;
        this.result = bundle;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.parent.listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.getView().getWindowToken(), 0);
        this.parent.listener.activity.dismissProgressDialogs();
        if (this.result.getInt("result") == -1) {
            Bundle extra = this.fragment.getArguments();
            if (extra != null) {
                String email = extra.getString("email");
                this.parent.listener.activity.startTwoArgTask(email, this.result.getString("data"), new EmailVerifyRunnable(this, email));
                return;
            }
            Log.w("RegisterAccountActivity", "no argument found");
        }
    }
}
