/*
 * Loader for a game's comment info, keyed by a game id. Its data source stores the first result in
 * a LoadResultHolder. refresh resets the source before reloading.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class CommentListLoader extends BaseDataLoader
{
  LoadResultHolder holder = new LoadResultHolder();
  private String gameId;
  private RequestConfig request;
  DataRequest dataSource;

  public CommentListLoader(Context context)
  {
    super(context);
  }

  public void setGameId(String gameId)
  {
    // Read only when the request is first built, so the id must be set before the first load;
    // later changes have no effect.
    this.gameId = gameId;
  }

  @Override
  public void refresh()
  {
    // dataSource exists only after the first forced load, so refresh must come after it; the reset
    // happens even when the base refresh then skips because a task is running.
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
      // The game id is the request's key here, captured at this moment.
      this.request = new RequestConfig(ModelType.CommentInfo, this.gameId, null, 10, false);
      this.dataSource = new CommentDataSource(this, this.request, this.context);
    }
  }
}
