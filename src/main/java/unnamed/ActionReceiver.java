/*
 * Listens for the local report broadcast and turns it into a statistics report that carries the
 * sender's client name as the xm_client parameter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ActionReceiver extends BroadcastReceiver {

	final ReportManager manager;
	
	ActionReceiver(ReportManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action)
		   && TextUtils.equals(action, "action_vip_report_intent")) {
			String clientName = intent.getStringExtra("client");
			if (!TextUtils.isEmpty(clientName)) {
				// Broadcasts without a non-empty client extra are dropped, and "account" is the
				// only non-null value passed when building the event.
				this.manager.reportEventWithParams(ReportEvent.create(
						ReportType.statistics, 
								null, 
								null, 
								null, 
								"account", 
								null, 
								null), 
						"xm_client", 
						clientName);
			}
			
		}
	}
	
}
