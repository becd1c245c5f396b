/*
 * Builds empty or filled ArrayLists whose element type is inferred where they are called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ListFactory {

	public static <E> ArrayList<E> newArrayList() {
		return new ArrayList<E>();
	}

	public static <E> ArrayList<E> newArrayList(E... items) {
		// Sized to the item count, so adding the items needs no growth; a null array throws
		// NullPointerException.
		ArrayList<E> list = new ArrayList<E>(items.length);
		Collections.addAll(list, items);
		return list;
	}
}
