/*
 * Returns the binder of a new NoopAuthenticator, built for this service, on every bind.
 */
package com.xiaomi.xmsf.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UnActivatedAccountAuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new NoopAuthenticator(this).getBinder();
    }
}
