/*
 * Builds an empty HashMap whose key and value types are inferred from the caller.
 */
package unnamed;

import java.util.HashMap;

public final class MapFactory {

	public static <K, V> HashMap<K, V> newMap() {
		return new HashMap<K, V>();
	}
}
