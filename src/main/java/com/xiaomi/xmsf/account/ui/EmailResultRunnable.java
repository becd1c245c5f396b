/*
 * Applies an email check result on the UI thread after FutureWaitRunnable has fetched it. Progress
 * dialogs are dismissed first. For result -1, the returned "data" string becomes the password
 * fragment's "email" argument and that fragment is shown.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;

class EmailResultRunnable implements Runnable {
    final FutureWaitRunnable parent;
    private final Bundle result;
    private final PasswordInputFragment fragment;

    EmailResultRunnable(FutureWaitRunnable futureWaitRunnable, Bundle bundle, PasswordInputFragment passwordInputFragment) {
        this.parent = futureWaitRunnable;
        this.result = bundle;
        this.fragment = passwordInputFragment;
    }

    @Override
    public void run() {
        this.parent.parent.activity.dismissProgressDialogs();
        if (this.result.getInt("result") == -1) {
            String email = this.result.getString("data");
            Bundle args = new Bundle();
            args.putString("email", email);
            // setArguments runs before showFragment, so the fragment already has the email when it
            // is shown.
            this.fragment.setArguments(args);
            this.parent.parent.activity.showFragment(this.fragment, false);
        }
    }
}
