/*
 * Background task for the category loader: it runs the data source's load and then returns the
 * loader's holder, where onResult stores the categories.
 */
package unnamed;

class CategoryLoaderTask extends LoaderTask
{
  final CategoryListLoader loader;

  CategoryLoaderTask(CategoryListLoader paramCategoryListLoader)
  {
    super(paramCategoryListLoader);
    this.loader = paramCategoryListLoader;
  }

  protected CategoryHolder loadCategories(Void[] paramArrayOfVoid)
  {
    // dataSource is set by initDataSource, which onForceLoad runs before the first task is
    // created.
    this.loader.dataSource.load();
    return this.loader.holder;
  }

  @Override
  protected LoadResult doInBackground(Void... paramArrayOfVoid)
  {
    return loadCategories(paramArrayOfVoid);
  }
}
