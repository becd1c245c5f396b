/*
 * Result type carrying the category array written by the category data source.
 */
package unnamed;

import com.xiaomi.gamecenter.standalone.model.Category;

public final class CategoryHolder
  implements LoadResult
{
  public Category[] categories;
}
