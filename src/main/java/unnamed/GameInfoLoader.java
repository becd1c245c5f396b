/*
 * Loader for one game's info, looked up by package name. Its data source stores the first result
 * in a LoadResultHolder.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class GameInfoLoader extends BaseDataLoader
{
  LoadResultHolder holder = new LoadResultHolder();
  private String packageName;
  private RequestConfig request;
  DataRequest dataSource;
  private Context context3;

  public GameInfoLoader(Context context)
  {
    super(context);
    // Holds the same context as the inherited field; the data source is built with this one.
    this.context3 = context;
  }

  public void setPackageName(String packageName)
  {
    // Only read by initDataSource, which runs before the first task, so the name must be set
    // before the first load.
    this.packageName = packageName;
  }

  @Override
  protected LoaderTask createTask()
  {
    return new GameInfoLoaderTask(this);
  }

  @Override
  protected void initDataSource()
  {
    // The request is rebuilt on each call while the data source keeps the first one, but the base
    // class calls this only once per loader.
    this.request = new RequestConfig(ModelType.GameInfo, this.packageName, null, 1, false);
    if (this.dataSource == null)
    {
      this.dataSource = new GameInfoDataSource(this, this.request, this.context3);
    }
  }
}
