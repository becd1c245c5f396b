/*
 * Raw HashMap subclass with a fluent put.
 */
package unnamed;

import java.util.HashMap;

public class ChainMap extends HashMap {
    public ChainMap() {}

    public ChainMap(Object key , Object value) {
        put(key, value);
    }

    /**
     * Returns this so puts chain, e.g. new ChainMap("a", 1).with("b", 2) holds two entries; a
     * repeated key replaces the earlier value.
     */
    public ChainMap with(Object key, Object value) {
        put(key, value);
        return this;
    }
}
