/*
 * Calls onSkip on the welcome fragment's listener when clicked. The listener is read at click
 * time, and a null listener is ignored.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.DialogInterface;

class WelcomeSkipDialogClickListener implements DialogInterface.OnClickListener {
    final WelcomeFragment fragment;

    WelcomeSkipDialogClickListener(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onSkip();
        }
    }
}
