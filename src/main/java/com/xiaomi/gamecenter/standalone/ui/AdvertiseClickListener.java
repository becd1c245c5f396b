/*
 * Handles a click on the full-screen ad: it logs a statistics event tied to the ad's task id, then
 * closes the ad activity.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

class AdvertiseClickListener implements View.OnClickListener {
    final AdvertiseActivity activity;

    AdvertiseClickListener(AdvertiseActivity advertiseactivity) {
        activity = advertiseactivity;
    }


    @Override
    public void onClick(View view) {
        String taskId = activity.getIntent().getStringExtra("ad_taskid");
        // The last parameter is the task id with a prefix, so task id 42 gives fullad_x_42; a
        // missing id makes StringBuilder append the text null.
        ReportManager.getInstance().reportEventWithParams(ReportEvent.create(ReportType.statistics, null, null, null, "advertise", taskId, null), "xm_client", (new StringBuilder("fullad_x_")).append(taskId).toString());
        activity.finish();
    }
}
