/*
 * Click handler for the account row while no user id is stored. If the fragment sits in a
 * GamecenterActivity, it calls checkLogin on the LoginManager singleton. Any other host, or a
 * detached fragment, makes the click a no-op.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.xiaomi.gamecenter.standalone.GamecenterActivity;

import unnamed.LoginManager;

class LoginClickListener implements View.OnClickListener {
    final MyAccountFragment fragment;
    LoginClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof GamecenterActivity) {
            GamecenterActivity gameActivity = (GamecenterActivity) activity;
            LoginManager.getInstance().checkLogin();
        }
    }
}
