/*
 * Holds the latest rank entries and game info arrays; the rank callback fills ranks and the rank
 * search callback fills gameInfos.
 */
package unnamed;

import com.xiaomi.gamecenter.standalone.model.Rank;

public final class RankResult implements LoadResult {
	public Rank[] ranks;
	public Object[] gameInfos;
}
