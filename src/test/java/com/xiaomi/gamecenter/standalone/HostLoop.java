package com.xiaomi.gamecenter.standalone;

import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper, as the device would, while the app's background threads work. */
public final class HostLoop {
    private HostLoop() {
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
