/*
 * Process-wide report sender. init creates the single instance, which registers a local receiver
 * for report broadcasts. Each reported event becomes a query string and is queued as an upload
 * task on the named worker "_rr_". getInstance returns null until init has run.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ReportManager {
	
	private static ReportManager instance;
	
	private BroadcastReceiver receiver = new ActionReceiver(this);
	
	/**
	 * Kept so that the receiver can later be unregistered from the same local broadcast registry.
	 */
	private LocalBroadcastManager registry;
	
	Context context;
	
	private ReportManager(Context context) {
		this.context = context;
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_vip_report_intent");
		this.registry = LocalBroadcastManager.getInstance(context);
    	this.registry.registerReceiver(this.receiver, filter);
	}
	
	public static ReportManager getInstance() {
		return instance;
	}
	
	public static void init(Context applicationContext) {
		if (instance == null) {
			instance = new ReportManager(applicationContext);
		}
	}
	
	public void reportEvent(ReportEvent event) {
		if (event != null) {
			// A null event is ignored, and the query sent is the event's toString form.
			NamedWorkerRegistry.execute("_rr_", new ReportUploadTask(this, event.toString()), 1);
		}
	}
	
	public void reportEventWithParams(ReportEvent event, String paramName, String paramValue) {
		if (event != null) {
			NamedWorkerRegistry.execute("_rr_", new ReportUploadTask(this, event.buildQuery(paramName, paramValue)), 1);
		}
	}
	
	@Override
	protected void finalize() {
		if (this.registry != null) {
			this.registry.unregisterReceiver(receiver);
		}
		
	}
	
}
