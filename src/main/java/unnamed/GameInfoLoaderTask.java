/*
 * Background task for the game-info loader: it runs the data source's load and then returns the
 * holder where onResult stores the info.
 */
package unnamed;

class GameInfoLoaderTask extends LoaderTask
{
  final GameInfoLoader loader;

  GameInfoLoaderTask(GameInfoLoader paramGameInfoLoader)
  {
    super(paramGameInfoLoader);
    this.loader = paramGameInfoLoader;
  }

  protected LoadResultHolder loadGameInfo(Void[] paramArrayOfVoid)
  {
    // dataSource is created by initDataSource, which runs before the first task.
    this.loader.dataSource.load();
    return this.loader.holder;
  }

  @Override
  protected LoadResult doInBackground(Void... paramArrayOfVoid)
  {
    return loadGameInfo(paramArrayOfVoid);
  }
}
