/*
 * Drains the start requests that Robolectric records for startService and runs each one through a
 * newly built service, create and then onStartCommand. No service instance is kept between starts,
 * not even for the same service.
 */
package com.xiaomi.gamecenter.standalone;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** Hands each service start the app asked for to its service, as the device would; HostLoop and AppHost call it whenever they run the main looper. */
public final class HostServices {
    private HostServices() {
    }

    /** Runs onStartCommand for every start request made so far (and those they make). */
    @SuppressWarnings("unchecked")
    public static void runStarted() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication host = Shadows.shadowOf(app);
        // Start ids count from 1 within one call only; the next call begins at 1 again.
        int startId = 0;
        // Loops until the queue is empty, so starts requested by an onStartCommand run in this
        // same call.
        for (Intent intent; (intent = host.getNextStartedService()) != null; ) {
            ComponentName component = intent.getComponent() != null ? intent.getComponent()
                    : app.getPackageManager().resolveService(intent, 0).getComponentInfo().getComponentName();
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }
}
