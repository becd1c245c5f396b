/*
 * Holds recommendation and module arrays; the featured callback fills modules and the recommend
 * callback fills recommends.
 */
package unnamed;

import com.xiaomi.gamecenter.standalone.model.Module;

public final class RecommendResult implements LoadResult {
	public Object[] recommends;
	public Module[] modules;

}
