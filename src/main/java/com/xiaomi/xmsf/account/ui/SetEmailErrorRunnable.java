/*
 * Sets an error message on a given field when run. EmailInputFragment.showError posts it to the UI
 * thread because the email check runs on a worker thread.
 */
package com.xiaomi.xmsf.account.ui;

import android.widget.EditText;

class SetEmailErrorRunnable implements Runnable {
    final EmailInputFragment owner;
    private final EditText input;
    private final String message;

    SetEmailErrorRunnable(EmailInputFragment owner, EditText input, String message) {
        this.owner = owner;
        this.input = input;
        this.message = message;
    }

    @Override
    public void run() {
        input.setError(message);
    }
}
