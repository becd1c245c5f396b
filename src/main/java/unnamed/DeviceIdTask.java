/*
 * Callable that TelephonyIdProvider.getDeviceId wraps in a FutureTask so one device ID lookup is
 * shared by all callers.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

class DeviceIdTask implements Callable {
    private final Context context;

    DeviceIdTask(Context context) {
        super();
        this.context = context;
    }

    public String fetchDeviceId() {
        return TelephonyIdProvider.fetchDeviceId(context);
    }

    /**
     * Blocks in fetchDeviceId until an ID arrives, and throws if run on the main thread.
     */
    @Override
    public Object call() {
        return fetchDeviceId();
    }
}
