/*
 * Broadcast receiver that completes a shared ResultFuture with the device ID string carried by the
 * received intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceIdReceiver extends BroadcastReceiver {

    private final ResultFuture result;

    DeviceIdReceiver(ResultFuture result) {
        super();
        this.result = result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "device_id" extra completes the future with null; FutureTask ignores any set
        // after the first, so later broadcasts change nothing.
        result.setResult(intent.getStringExtra("device_id"));
    }
}
