/*
 * Wraps a call to refreshLoginState on its LoginFragment so it can be used wherever a Runnable is
 * needed.
 */
package com.xiaomi.xmsf.account.ui;

class LoginRefreshRunnable implements Runnable {
    final LoginFragment owner;

    LoginRefreshRunnable(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLoginState();
    }
}
