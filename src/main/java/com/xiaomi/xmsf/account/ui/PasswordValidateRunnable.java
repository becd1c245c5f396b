/*
 * Advances its PasswordInputFragment by calling goNext, and serves as the confirm field's
 * editor-action handler.
 */
package com.xiaomi.xmsf.account.ui;

class PasswordValidateRunnable implements Runnable {
    final PasswordInputFragment owner;

    PasswordValidateRunnable(PasswordInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.goNext();
    }
}
