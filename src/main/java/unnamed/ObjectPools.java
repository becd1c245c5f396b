package unnamed;

public class ObjectPools {

    /**
     * Create a {@link ObjectPool} object pool of a given size, using the
     * passed factory to create new objects when needed.
     * @param factory The {@link PoolableFactory} used by the created pool to create and prepare objects
     * @param size The maximum size of the created pool
     * @return a new object pool
     */
    public static ObjectPool create(PoolableFactory factory, int size) {
        // The pool starts empty; objects are created lazily by the factory.
        return new ObjectPool(factory, size);
    }

}
