/*
 * Listens for app broadcasts and turns each recognized action into a call on the owning
 * MainTabActivity. A login enters the tab, an account logout leaves it, an added account is passed
 * to LoginHelper, and an update-over-3G notice opens the upgrade dialog.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.protocol.Upgrade_Result;

import unnamed.LoginHelper;
import unnamed.LoginManager;

class AccountStateReceiver extends BroadcastReceiver {

    final MainTabActivity activity;

    AccountStateReceiver(MainTabActivity maintabactivity) {
        super();
        activity = maintabactivity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or an action that matches none of the four strings, is ignored;
        // TextUtils.equals also tolerates a null action.
        if(intent != null) {
            String s = intent.getAction();
            if(TextUtils.equals("intent_action_game_center_login", s)) {
                activity.onTabEntered();
            } else if(TextUtils.equals("intent_action_xiaomi_account_logout", s)) {
                activity.onTabLeft();
            } else if(TextUtils.equals("intent_action_xiaomi_account_added", s)) {
                LoginManager loginmanager = LoginManager.getInstance();
                if(loginmanager != null) {
                	LoginHelper.handleAccountAdded(activity, loginmanager);
                }
            } else if(TextUtils.equals("intent_action_game_center_update_in_3g", s)) {
            	// The upgrade dialog opens only when the update result extra is present in the
            	// intent.
            	Upgrade_Result upgraderesult = (Upgrade_Result)intent.getParcelableExtra("intent_extra_key_update_result");
                if(upgraderesult != null) {
                    activity.showUpgradeDialog(upgraderesult);
                }
            }
        }
    }
}
