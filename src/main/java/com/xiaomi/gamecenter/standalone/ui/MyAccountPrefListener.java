/*
 * Reacts to changes of the MyAccountShowNewIcon preference for MainTabActivity: a true value
 * rechecks the account new-icon, and anything else resets the account tab.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;

class MyAccountPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final MainTabActivity activity;

    MyAccountPrefListener(MainTabActivity maintabactivity) {
        activity = maintabactivity;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String key) {
        if (TextUtils.equals(key, "MyAccountShowNewIcon")) {
            // A removed or missing value reads as false and so resets the tab; changes to any
            // other key are ignored.
            if (sharedpreferences.getBoolean("MyAccountShowNewIcon", false)) {
                activity.checkAccountNewIcon();
            } else {
                activity.resetAccountTab();
            }
        }
    }
}
