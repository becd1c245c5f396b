package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;

/**
 * Helper class for attributes resolution.
 *
 */
public class ThemeAttrs {

	/**
	 * Pool of up to four TypedValues reused across attribute lookups.
	 */
	static ObjectPool typedValuePool = ObjectPools.create(new TypedValueFactory(), 4);
	static int cachedAttrB = -1;
	static int cachedAttrC = -1;
	static int cachedAttrD = -1;
	static int cachedAttrE = -1;
	static SparseArray stateFlags = new SparseArray();
	static SparseArray stateCache;

	static {
		// Each state attribute gets its own bit: focused 1, enabled 2, checkable 4, up to
		// activated 4096.
		stateFlags.put(android.R.attr.state_focused, 1);
		// size() is read before put, so each new entry takes the next unused bit; reordering these
		// lines changes every flag value.
		stateFlags.put(android.R.attr.state_enabled, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_checkable, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_checked, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_selected, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_active, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_single, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_first, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_middle, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_last, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_pressed, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_empty, 1 << stateFlags.size());
		stateFlags.put(android.R.attr.state_activated, 1 << stateFlags.size());
		// Created after the flags so it starts empty.
		stateCache = new SparseArray();
	}

	/**
	 * Resolve the resourceId associated to an attribute id.
	 * @param context the {@link Context} used to resolve attribute ids
	 * @param attr the attribute id we are trying to resolve
	 * @return an id of resource or -1 if attribute cannot be resolved
	 */
	public static int resolveAttrResourceId(Context context, int attr) {
		TypedValue tmpValue = (TypedValue) typedValuePool.acquire();
		// Resolves references fully; an unresolvable attribute gives -1.
		int value = context.getTheme().resolveAttribute(attr, tmpValue, true) ? tmpValue.resourceId
				: -1;
		// Returned to the pool right after reading, since the value is copied into an int.
		typedValuePool.release(tmpValue);
		return value;
	}

	public static Drawable resolveDrawable(Context context, int attr) {
		int resId = resolveAttrResourceId(context, attr);
		// Only positive ids are loaded; -1 and 0 yield null.
		return resId > 0 ? context.getResources().getDrawable(resId) : null;
	}
}
