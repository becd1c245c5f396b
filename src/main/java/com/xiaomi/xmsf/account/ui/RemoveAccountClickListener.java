/*
 * On a dialog click, calls AccountManager.a with the hosting activity, then a on the returned
 * object with the fragment's account and a null callback and handler. The activity is finished
 * right away, without waiting for any result.
 */
package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.content.DialogInterface;
import android.os.Handler;

import braneto.accounts.AccountManager;

class RemoveAccountClickListener implements DialogInterface.OnClickListener {
    final ResendEmailFragment activity;

    RemoveAccountClickListener(ResendEmailFragment resendEmailFragment) {
        this.activity = resendEmailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AccountManager.a(this.activity.getActivity()).a((Account) this.activity.account, (AccountManagerCallback) null, (Handler) null);
        this.activity.getActivity().finish();
    }
}
