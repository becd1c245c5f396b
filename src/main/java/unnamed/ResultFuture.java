/*
 * FutureTask that is completed by an outside call to setResult rather than by running a task.
 */
package unnamed;

import java.util.concurrent.FutureTask;

class ResultFuture extends FutureTask {

    public ResultFuture() {
        super(new NeverCalledCallable());
    }

    /**
     * Exposes the protected set so receivers can complete the future; only the first call takes
     * effect.
     */
    public void setResult(Object result) {
        set(result);
    }
}
