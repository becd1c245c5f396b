/*
 * A Robolectric runner for the app's tests that changes two things: which classes its sandbox
 * class loader takes over, and which TestLifecycle wraps each test. createClassLoaderConfig starts
 * from the default configuration and marks the packages the sandbox must leave to the ordinary
 * class path. getTestLifecycleClass names CrashReport, which hooks the default uncaught-exception
 * handler before each test and waits for the app's threads after it.
 */
package com.xiaomi.gamecenter.standalone;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app under Robolectric with org.apache.http left to httpclient 4.5 on the class path:
 * android-all carries older copies of some of its classes, which the sandbox would otherwise prefer.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The builder starts from a copy of the default configuration, so these exclusions only
        // add to it.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                // the servers' stand-in: one server for the JVM, whichever sandbox starts it or reads it
                .doNotAcquirePackage("com.xiaomi.gamecenter.standalone.server.")
                // equals() ignores packagesToNotAcquire: a class entry keeps this sandbox apart from a default one
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        // Robolectric creates this class itself, so it stays public and static with a no-argument
        // constructor.
        return CrashReport.class;
    }

    /**
     * Once the app is created, its CrashHandler ends the JVM on an exception no thread caught, with the stack
     * only in the app's log: the host prints that stack to the test output first, so that a crash names its cause.
     * At a test's end the app's threads finish their work before Robolectric takes the app's state away.
     */
    public static class CrashReport extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            // super runs first, so the handler read next is the one in place once the default
            // setup is done.
            super.beforeTest(method);
            Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
            // The wrapper prints before delegating, because the app's handler may end the JVM and
            // nothing after it would run; with no earlier handler the stack is only printed.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught on thread " + thread.getName() + ", which the app's handler ends the JVM for:");
                e.printStackTrace();
                if (app != null) {
                    app.uncaughtException(thread, e);
                }
            });
        }

        @Override
        public void afterTest(Method method) {
            // Waits on HostLoop before super.afterTest, so the state reset does not run while app
            // threads are still working.
            HostLoop.awaitAppThreads();
            super.afterTest(method);
        }
    }
}
