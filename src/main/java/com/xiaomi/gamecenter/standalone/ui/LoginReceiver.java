/*
 * Receiver that only tells its GameListFragment to drop the login header; the fragment owns its
 * registration.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Logged in, or login discarded: the home list no longer needs its login header.
 */
class LoginReceiver extends BroadcastReceiver {
    final GameListFragment fragment;

    LoginReceiver(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any intent delivered here has the same effect; its action and extras are not read.
        fragment.removeLoginHeader();
    }
}
