/*
 * Removes a client's queued PendingCallback from ActivateService when that client's binder dies.
 * This means dispatchResult does not later try to answer it.
 */
package com.xiaomi.xmsf.account;

import android.os.IBinder;
import android.util.Log;

class CallbackDeathRecipient implements IBinder.DeathRecipient {
    final ActivateService service;
    /**
     * Set by addPendingCallback right after construction, because the PendingCallback itself needs
     * this recipient.
     */
    private PendingCallback callback;

    CallbackDeathRecipient(ActivateService service) {
        this.service = service;
    }

    public void setCallback(PendingCallback pendingCallback) {
        this.callback = pendingCallback;
    }

    @Override
    public void binderDied() {
        Log.w("ActivateService", "binder died, remote obj:" + this.callback);
        // Takes the same lock as dispatchResult, so this removal cannot interleave with that loop.
        synchronized (this.service.pendingCallbacks) {
            this.service.pendingCallbacks.remove(this.callback);
            return;
        }
    }
}
