/*
 * Routes local broadcasts to the owning MyAccountFragment. An update-list change re-evaluates
 * which menu rows are visible. Login and logout both end in refreshAccountItem, so the account
 * row's label and click target match the stored identity. On logout the LoginManager singleton is
 * told to log out before the refresh, so the row reads the cleared state.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.LoginManager;

class AccountBroadcastReceiver extends BroadcastReceiver {
    final MyAccountFragment fragment;

    AccountBroadcastReceiver(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and actions other than the three registered ones have no
        // effect.
        if (intent != null) {
            String action = intent.getAction();

            if (TextUtils.equals(action, "com.xiaomi.gamecenter.standalone.action_updatelist_change")) {
                fragment.updateItemVisibility();
            } else if (TextUtils.equals(action, "intent_action_app_market_login")) {
                fragment.refreshAccountItem();
            } else if (TextUtils.equals(action, "intent_action_xiaomi_account_logout")) {
                LoginManager manager = LoginManager.getInstance();
                if (manager != null) {
                    manager.logout();
                }

                fragment.refreshAccountItem();
            }
        }
    }
}
