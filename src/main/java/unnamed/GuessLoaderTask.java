/*
 * Background task for the guess loader: it runs the data source's load and then returns the holder
 * where onResult stores the games.
 */
package unnamed;

class GuessLoaderTask extends LoaderTask
{
  final GuessLoader loader;

  GuessLoaderTask(GuessLoader paramGuessLoader)
  {
    super(paramGuessLoader);
    this.loader = paramGuessLoader;
  }

  protected LoadResultHolder loadGuesses(Void[] paramArrayOfVoid)
  {
    // dataSource is created by initDataSource, which runs before the first task.
    this.loader.dataSource.load();
    return this.loader.holder;
  }

  @Override
  protected LoadResult doInBackground(Void... paramArrayOfVoid)
  {
    return loadGuesses(paramArrayOfVoid);
  }
}
