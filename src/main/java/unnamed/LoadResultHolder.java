/*
 * Result type whose fields are filled by different data sources: one comment info, an array of
 * game infos, or a single game info.
 */
package unnamed;

import com.xiaomi.gamecenter.standalone.model.GameCommentInfo;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

public final class LoadResultHolder
  implements LoadResult
{
  public GameCommentInfo commentInfo;
  public GameInfo[] gameInfos;
  public GameInfo gameInfo;
}
