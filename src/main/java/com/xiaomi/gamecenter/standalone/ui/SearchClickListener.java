/*
 * Search-button handler for any BaseActivity. It opens search first, then sends a statistics event
 * tagged "search", built from the activity's report from, fromId, label and position fields and
 * its page name and id.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

class SearchClickListener implements View.OnClickListener {
   final BaseActivity activity;

   SearchClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.openSearch();
      ReportEvent event = ReportEvent.create(ReportType.statistics, this.activity.reportFrom, this.activity.reportFromId, this.activity.reportLabel, this.activity.getPageName(), this.activity.getPageId(), this.activity.reportPosition);
      ReportManager.getInstance().reportEventWithParams(event, "xm_client", "search");
   }
}
