/*
 * Placeholder task that lets ResultFuture exist without a real computation.
 */
package unnamed;

import java.util.concurrent.Callable;

class NeverCalledCallable implements Callable {
    @Override
    public Object call() {
        // Reached only if run() is called on the future; ResultFuture is meant to be completed
        // through set instead.
        throw new IllegalStateException("this should never be called");
    }
}
