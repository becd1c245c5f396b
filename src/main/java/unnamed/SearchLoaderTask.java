/*
 * Background task for the search loader: it runs the data source's load when one exists and
 * returns the holder either way.
 */
package unnamed;

class SearchLoaderTask extends LoaderTask
{
  final GameSearchLoader loader;

  SearchLoaderTask(GameSearchLoader paramGameSearchLoader)
  {
    super(paramGameSearchLoader);
    this.loader = paramGameSearchLoader;
  }

  protected GameInfoHolder loadResults(Void[] paramArrayOfVoid)
  {
    // Without a data source, the holder is returned unchanged and still counts as a valid result
    // in LoaderTask.
    if (this.loader.dataSource != null)
      this.loader.dataSource.load();
    return this.loader.holder;
  }

  @Override
  protected LoadResult doInBackground(Void... paramArrayOfVoid)
  {
    return loadResults(paramArrayOfVoid);
  }
}
