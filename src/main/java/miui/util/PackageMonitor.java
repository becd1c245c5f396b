/*
 * Abstract BroadcastReceiver base holding three static intent filters for package broadcasts and,
 * per instance, an observer set and a one-slot array for changed package names. PACKAGE_FILTER
 * covers package lifecycle actions and requires the "package" data scheme.
 */
package miui.util;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.HashSet;

public abstract class PackageMonitor extends BroadcastReceiver
{
	static final IntentFilter PACKAGE_FILTER;
	static final IntentFilter UID_FILTER;
	static final IntentFilter EXTERNAL_FILTER = new IntentFilter();
	final HashSet observers = new HashSet();
	String[] changedPackages = new String[1];

	static {
		PACKAGE_FILTER = new IntentFilter();
		PACKAGE_FILTER.addAction("android.intent.action.PACKAGE_ADDED");
		PACKAGE_FILTER.addAction("android.intent.action.PACKAGE_REMOVED");
		PACKAGE_FILTER.addAction("android.intent.action.PACKAGE_CHANGED");
		PACKAGE_FILTER.addAction("android.intent.action.QUERY_PACKAGE_RESTART");
		PACKAGE_FILTER.addAction("android.intent.action.PACKAGE_RESTARTED");
		PACKAGE_FILTER.addAction("android.intent.action.UID_REMOVED");
		PACKAGE_FILTER.addDataScheme("package");
		// Having no data scheme, this filter matches UID_REMOVED intents without a data URI, which
		// PACKAGE_FILTER would not match.
		UID_FILTER = new IntentFilter();
		UID_FILTER.addAction("android.intent.action.UID_REMOVED");
		EXTERNAL_FILTER.addAction("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE");
		EXTERNAL_FILTER.addAction("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE");
	}
}
