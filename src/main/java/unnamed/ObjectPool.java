package unnamed;

import java.lang.reflect.Array;

/**
 * A fixed-size object pool backed by an array
 */
public class ObjectPool {

    private PoolableFactory factory;
    private Object[] pool;
    private int top;

    /**
     * Create a new object pool
     * @param factory the factory used to create pooled objects
     * @param size the maximum size of the pool
     */
    public ObjectPool(PoolableFactory factory, int size) {
        this.factory = factory;
        // Size is the most objects kept idle, not a limit on how many may be handed out.
        pool = (Object[]) Array.newInstance(Object.class, size);
        // -1 means empty; top indexes the last stored object.
        top = -1;
    }

    /**
     * Get a new Object from the pool
     * @return an Object instance from the pool
     */
    public Object acquire() {
        Object entry = null;
        synchronized (this) {
            if (top >= 0) {
                entry = pool[top];
                // The slot is cleared so the pool holds no reference to an object in use.
                pool[top--] = null;
            }
        }
        if (entry == null) {
            // An empty pool falls back to creating a new object, so acquire never waits.
            entry = factory.createObject();
        }

        factory.onAcquire(entry);
        return entry;
    }

    /**
     * Release an object to the pool
     * @param entry the released object
     */
    public void release(Object entry) {

        // Runs outside the lock, before the object may become visible to other acquirers.
        factory.onRelease(entry);

        synchronized (this) {
            // When full, the released object is dropped and left to garbage collection.
            if (top + 1 < pool.length) {
                pool[++top] = entry;
            }
        }
    }
}
