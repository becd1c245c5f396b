/*
 * Loader for games matched to a keyword. refresh resets the data source before reloading, and the
 * keyword must be set before the first load.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class GuessLoader extends BaseDataLoader
{
  LoadResultHolder holder = new LoadResultHolder();
  private String keyword;
  private RequestConfig request;
  DataRequest dataSource;

  public GuessLoader(Context context)
  {
    super(context);
  }

  public void setKeyword(String keyword)
  {
    // Read only when the request is first built; later changes do not reach the request.
    this.keyword = keyword;
  }

  @Override
  public void refresh()
  {
    // dataSource exists only after the first forced load, so refresh must follow it.
    this.dataSource.reset();
    super.refresh();
  }

  @Override
  protected LoaderTask createTask()
  {
    return new GuessLoaderTask(this);
  }

  @Override
  protected void initDataSource()
  {
    if (this.request == null)
    {
      this.request = new RequestConfig(ModelType.Guess, this.keyword, null, 4, false);
      this.dataSource = new GuessDataSource(this, this.request, this.context);
    }
  }
}
