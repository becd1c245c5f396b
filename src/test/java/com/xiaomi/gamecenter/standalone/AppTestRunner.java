package com.xiaomi.gamecenter.standalone;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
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
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                // the servers' stand-in: one server for the JVM, whichever sandbox starts it or reads it
                .doNotAcquirePackage("com.xiaomi.gamecenter.standalone.server.")
                // equals() ignores packagesToNotAcquire: a class entry keeps this sandbox apart from a default one
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory")
                .build();
    }
}
