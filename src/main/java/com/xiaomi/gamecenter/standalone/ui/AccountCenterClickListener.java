/*
 * Click handler for the account row while a user id is stored. When the fragment is hosted by a
 * GamecenterActivity, it asks the braneto.net account manager singleton to open its account sync
 * settings for that activity. A detached fragment, whose getActivity returns null, or any other
 * host makes the click a no-op.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.xiaomi.gamecenter.standalone.GamecenterActivity;

class AccountCenterClickListener implements View.OnClickListener {
    final MyAccountFragment fragment;

    AccountCenterClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof GamecenterActivity) {
            GamecenterActivity gameActivity = (GamecenterActivity) activity;
            braneto.net.XiaomiAccountManager.getInstance((Context) gameActivity).startAccountSyncSettings(gameActivity);
        }
    }
}
