/*
 * Drives the test's main thread the way a device's would while the app's own threads work.
 * runUntil repeatedly drains the main looper and any service starts that were requested, then
 * checks a condition, sleeping 20 ms between rounds. awaitAppThreads lets a test wait until no
 * other thread is executing the app's code, found by scanning every thread's stack for the app's
 * frames. The same stack scan builds runUntil's failure message, which names each busy thread.
 */
package com.xiaomi.gamecenter.standalone;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper, and each service the app has started, as the device would, while the app's background threads work. */
public final class HostLoop {
    private HostLoop() {
    }

    /** Idles the main looper until the condition holds; fails after a minute, so that a slow machine's start still fits in. */
    public static void runUntil(BooleanSupplier condition) {
        // The deadline is taken once, before the loop; differences of nanoTime are compared
        // instead of raw values, which stays correct across overflow.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (true) {
            // The looper runs before the services: a posted task may ask for a service start, and
            // a started service may post more tasks, which the next round picks up.
            ShadowLooper.idleMainLooper();
            HostServices.runStarted();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition met in the last round
            // still passes.
            if (System.nanoTime() - end > 0) {
                throw new AssertionError("condition not reached in 60 s; the busy threads:" + busyThreads());
            }
            // The sleep gives the background threads time to post work before the next idle.
            pause();
        }
    }

    /**
     * Waits, for at most a minute, until no other thread runs or is blocked in the app's code: a test's end
     * takes the app's providers and state away, where a device would end the app's process with its threads.
     */
    public static void awaitAppThreads() {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        // Returns quietly at the deadline instead of failing, so a test that ends then may still
        // have threads in the app's code.
        while (appAtWork() && System.nanoTime() - end < 0) {
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean appAtWork() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            // Only RUNNABLE or BLOCKED threads count, so a thread that waits or sleeps inside the
            // app's code, such as an idle pool worker, is treated as done.
            if (thread.getKey() != Thread.currentThread() && appFrame(thread.getValue()) != null
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** The topmost frame of the app's code in a stack, or null. */
    private static StackTraceElement appFrame(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            // The stack is read from the top down, so the first match is the innermost frame that
            // belongs to the app.
            if (frame.getClassName().startsWith("com.xiaomi") || frame.getClassName().startsWith("unnamed")) {
                return frame;
            }
        }
        return null;
    }

    /** Each thread that is running, blocked or in the app's code: its state, the frame that it stands at and the app's frame under it. */
    private static String busyThreads() {
        StringBuilder threads = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            Thread.State state = thread.getKey().getState();
            String app = appFrame(stack) == null ? "" : " in " + appFrame(stack);
            // Empty stacks and the calling thread are left out; other threads are listed if they
            // are in the app's code or are running or blocked.
            if (stack.length > 0 && thread.getKey() != Thread.currentThread()
                    && (!app.isEmpty() || state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                threads.append('\n').append(thread.getKey().getName()).append(' ').append(state).append(" at ").append(stack[0]).append(app);
            }
        }
        return threads.toString();
    }
}
