/*
 * Result type carrying a comment array; the comment loaders here fill other holder types.
 */
package unnamed;

import com.xiaomi.gamecenter.standalone.model.Comment;

public final class CommentHolder
  implements LoadResult
{
  public Comment[] comments;
}
