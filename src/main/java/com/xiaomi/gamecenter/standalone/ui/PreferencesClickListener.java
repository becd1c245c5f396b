/*
 * Click handler for the preferences row, which opens GamecenterPreferenceActivity. It launches
 * only when the host is a GamecenterActivity, so a detached fragment or any other host leaves the
 * click without effect.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.xiaomi.gamecenter.standalone.GamecenterActivity;

class PreferencesClickListener implements View.OnClickListener {
    final MyAccountFragment fragment;
    PreferencesClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof GamecenterActivity) {
            GamecenterActivity gameActivity = (GamecenterActivity)activity;
            gameActivity.startActivity(new Intent(gameActivity, GamecenterPreferenceActivity.class));
        }
    }
}
