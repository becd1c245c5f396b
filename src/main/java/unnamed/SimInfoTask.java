/*
 * Callable that TelephonyIdProvider wraps in a FutureTask so one SIM identity lookup is shared by
 * all callers.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

class SimInfoTask implements Callable {
    private final Context context;

    SimInfoTask(Context context) {
        this.context = context;
    }

    public SimIdentity fetchSimIdentity() {
        return TelephonyIdProvider.fetchSimIdentity(context);
    }

    /**
     * Blocks in fetchSimIdentity until an identity or a null is set, and throws on the main
     * thread.
     */
    @Override
    public Object call() {
        return fetchSimIdentity();
    }
}
