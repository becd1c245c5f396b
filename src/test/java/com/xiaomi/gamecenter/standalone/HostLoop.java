package com.xiaomi.gamecenter.standalone;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper, as the device would, while the app's background threads work. */
public final class HostLoop {
    private HostLoop() {
    }

    /** Idles the main looper until the condition holds; fails after a minute, so that a slow machine's start still fits in. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() - end > 0) {
                throw new AssertionError("condition not reached in 60 s; the busy threads:" + busyThreads());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Each thread that is running, blocked or in the app's code: its state, the frame that it stands at and the app's frame under it. */
    private static String busyThreads() {
        StringBuilder threads = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            Thread.State state = thread.getKey().getState();
            String app = "";
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.xiaomi") || frame.getClassName().startsWith("unnamed")) {
                    app = " in " + frame;
                    break;
                }
            }
            if (stack.length > 0 && thread.getKey() != Thread.currentThread()
                    && (!app.isEmpty() || state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                threads.append('\n').append(thread.getKey().getName()).append(' ').append(state).append(" at ").append(stack[0]).append(app);
            }
        }
        return threads.toString();
    }
}
