package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.CommentType;
import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

/**
 * Loader for comments on one game, filtered by comment type, 10 items per request.
 */
public class GameCommentLoader extends BaseDataLoader
{
  CommentHolder holder = new CommentHolder();
  private String gameId;
  private CommentType gameInfo;
  private RequestConfig request;
  DataRequest dataSource;

  public GameCommentLoader(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Must be set before the first load; initDataSource dereferences it.
   */
  public void setGameInfo(CommentType paramCommentType)
  {
    this.gameInfo = paramCommentType;
  }

  public void setGameId(String paramString)
  {
    this.gameId = paramString;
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
      ModelType localModelType = ModelType.Comment;
      String str1 = this.gameId;
      // Throws NullPointerException if setGameInfo was not called.
      String str2 = this.gameInfo.getValue();
      Context localContext = this.context;
      this.request = new RequestConfig(localModelType, str1, str2, 10, false);
      GameCommentDataSource localGameCommentDataSource = new GameCommentDataSource(this, this.request, localContext);
      this.dataSource = localGameCommentDataSource;
    }
  }
}
