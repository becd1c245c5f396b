/*
 * Returns the binder of a new MiCloudAuthenticator, built for this service, on every bind.
 */
package com.xiaomi.xmsf.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MiCloudAuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new MiCloudAuthenticator(this).getBinder();
    }
}
