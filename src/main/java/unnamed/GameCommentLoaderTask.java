/*
 * Background task for the game comment loader: it runs the data source's load and then returns the
 * holder where onResult stores the comments.
 */
package unnamed;

class GameCommentLoaderTask extends LoaderTask
{
  final GameCommentLoader loader;

  GameCommentLoaderTask(GameCommentLoader paramGameCommentLoader)
  {
    super(paramGameCommentLoader);
    this.loader = paramGameCommentLoader;
  }

  protected CommentHolder loadComments(Void[] paramArrayOfVoid)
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
