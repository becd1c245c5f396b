package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

/**
 * Loader for comment information of one game, 10 items per request.
 */
public class CommentListLoader extends BaseDataLoader
{
  LoadResultHolder holder = new LoadResultHolder();
  private String gameId;
  private RequestConfig request;
  DataRequest dataSource;

  public CommentListLoader(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Takes effect only before the first load, since the request is built once.
   */
  public void setGameId(String paramString)
  {
    this.gameId = paramString;
  }

  @Override
  public void refresh()
  {
    // Throws if called before the first load, because the data source is created in
    // initDataSource.
    this.dataSource.reset();
    super.refresh();
  }

  @Override
  protected LoaderTask createTask()
  {
    return new CommentLoaderTask(this);
  }

  @Override
  protected void initDataSource()
  {
    if (this.request == null)
    {
      ModelType localModelType = ModelType.CommentInfo;
      Context localContext = this.context;
      this.request = new RequestConfig(localModelType, this.gameId, null, 10, false);
      CommentDataSource localCommentDataSource = new CommentDataSource(this, this.request, localContext);
      this.dataSource = localCommentDataSource;
    }
  }
}
