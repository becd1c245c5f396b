/*
 * Result type holding an untyped array of game infos; the search data source fills it.
 */
package unnamed;

public class GameInfoHolder
  implements LoadResult
{
  public Object[] gameInfos;
}
