/*
 * Handles a click on the ad in AdvertiseActivity. It first reports a statistics event tagged with
 * the ad's task id from the launching intent, then passes the stored "Advertise_action" setting to
 * handleAdClick.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

class AdvertiseClickListener2 implements View.OnClickListener {
   final AdvertiseActivity activity;

   AdvertiseClickListener2(AdvertiseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String taskId = this.activity.getIntent().getStringExtra("ad_taskid");
      // The last parameter is "fullad_" plus the task id, so "t1" gives "fullad_t1"; a missing
      // extra gives "fullad_null" by string concatenation.
      ReportManager.getInstance().reportEventWithParams(ReportEvent.create(ReportType.statistics, (String)null, (String)null, (String)null, "advertise", taskId, (String)null), "xm_client", "fullad_" + taskId);
      String action = SettingsStore.getInstance().getString("Advertise_action");
      this.activity.handleAdClick(action);
   }
}
