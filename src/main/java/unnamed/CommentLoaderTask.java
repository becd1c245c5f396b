/*
 * Background task for the comment-info loader: it runs the data source's load, then returns the
 * holder where onResult stores the info.
 */
package unnamed;

class CommentLoaderTask extends LoaderTask
{
  final CommentListLoader loader;

  CommentLoaderTask(CommentListLoader paramCommentListLoader)
  {
    super(paramCommentListLoader);
    this.loader = paramCommentListLoader;
  }

  protected LoadResultHolder loadComments(Void[] paramArrayOfVoid)
  {
    // dataSource is created by initDataSource, which runs before the first task.
    this.loader.dataSource.load();
    return this.loader.holder;
  }

  @Override
  protected LoadResult doInBackground(Void... paramArrayOfVoid)
  {
    return loadComments(paramArrayOfVoid);
  }
}
