/*
 * Loader for one game's comments, filtered by a comment type. The game id and comment type feed
 * the request when the data source is first built.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.CommentType;
import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class GameCommentLoader extends BaseDataLoader
{
  CommentHolder holder = new CommentHolder();
  private String gameId;
  /**
   * Must be set before the first load, because initDataSource calls getValue on it.
   */
  private CommentType gameInfo;
  private RequestConfig request;
  DataRequest dataSource;

  public GameCommentLoader(Context context)
  {
    super(context);
  }

  public void setGameInfo(CommentType commentType)
  {
    this.gameInfo = commentType;
  }

  /**
   * Like the comment type, only read when the request is first built.
   */
  public void setGameId(String gameId)
  {
    this.gameId = gameId;
  }

  @Override
  protected LoaderTask createTask()
  {
    return new GameCommentLoaderTask(this);
  }

  @Override
  protected void initDataSource()
  {
    if (this.request == null)
    {
      // The comment type's value is passed as the second key, so a null gameInfo makes this line
      // throw.
      this.request = new RequestConfig(ModelType.Comment, this.gameId, this.gameInfo.getValue(), 10, false);
      this.dataSource = new GameCommentDataSource(this, this.request, this.context);
    }
  }
}
