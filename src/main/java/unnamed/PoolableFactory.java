package unnamed;

/**
 * Factory for populating an ObjectPool with new instances.
 *
 */
public abstract class PoolableFactory {
    /**
     * Return a new object to be inserted inside an ObjectPool
     * @return a freshly created object to be inserted inside an ObjectPool
     */
    public abstract Object createObject();

    /**
     * Callback when an object is handed out by the pool. Do nothing here, except if
     * you need to reset the poolable object.
     * @param obj object acquired from the pool
     */
    public void onAcquire(Object obj) {
        // DO NOTHING
    }

    /**
     * Callback before a released object is put back into the pool
     * @param obj the object that has been released
     */
    public void onRelease(Object obj) {
        // DO NOTHING
    }
}
