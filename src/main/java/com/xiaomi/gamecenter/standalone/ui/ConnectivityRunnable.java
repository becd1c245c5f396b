/*
 * Starts GlobalService with the system connectivity-change action and a "class" extra of "app".
 * The start goes through the application context rather than the activity instance that posted
 * this runnable.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.xiaomi.gamecenter.standalone.service.GlobalService;

class ConnectivityRunnable implements Runnable {
    final MainTabActivity activity;
    ConnectivityRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, GlobalService.class);
        intent.setAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra("class", "app");
        activity.getApplicationContext().startService(intent);
    }
}
