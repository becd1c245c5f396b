/*
 * Receiver that retries the SIM identity query when a SIM state change reports the subscriber ID
 * as ready.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

class SimStateReceiver extends BroadcastReceiver {
	private final ResultFuture result;
	private final TelephonyManager telephonyManager;

	SimStateReceiver(ResultFuture result, TelephonyManager telephonyManager) {
		super();
		this.result = result;
		this.telephonyManager = telephonyManager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the "ss" extra value "IMSI" triggers a retry; other SIM states are ignored.
		if ("IMSI".equals(intent.getStringExtra("ss"))) {
			// If the query still finds nothing, the future completes with null, and getSimIdentity
			// then throws IdNotFoundException.
			result.setResult(TelephonyIdProvider.querySimIdentity(telephonyManager));
		}
	}
}
