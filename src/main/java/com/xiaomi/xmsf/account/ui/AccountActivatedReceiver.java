/*
 * Listens for the account-activated broadcast and, when it arrives, stores the delivered Account
 * on the owning MiCloudSettingsActivity and switches that activity to its activated fragment.
 */
package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class AccountActivatedReceiver extends BroadcastReceiver {
    final MiCloudSettingsActivity activity;

    AccountActivatedReceiver(MiCloudSettingsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and because the constant is on the left, a null action simply
        // fails the check.
        if ("com.xiaomi.xmsf.pub.action.XIAOMI_ACCOUNT_ACTIVATED".equals(intent.getAction())) {
            Log.i("MiCloudSettingsActivity", "Xiaomi account activated");
            activity.account = (Account) intent.getParcelableExtra("extra_account");
            activity.showActivatedFragment(activity.getSupportFragmentManager());
        }
    }
}
