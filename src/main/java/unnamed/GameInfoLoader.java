package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

/**
 * Loader for a single game looked up by package name.
 */
public class GameInfoLoader extends BaseDataLoader
{
  LoadResultHolder holder = new LoadResultHolder();
  private String packageName;
  private RequestConfig request;
  DataRequest dataSource;
  private Context context3;

  public GameInfoLoader(Context paramContext)
  {
    super(paramContext);
    Context localContext = paramContext;
    this.context3 = localContext;
  }

  public void setPackageName(String paramString)
  {
    this.packageName = paramString;
  }

  @Override
  protected LoaderTask createTask()
  {
    return new GameInfoLoaderTask(this);
  }

  @Override
  protected void initDataSource()
  {
    // Rebuilds the request on each call, but the data source keeps the request from its first
    // creation.
    ModelType localModelType = ModelType.GameInfo;
    String str = this.packageName;
    this.request = new RequestConfig(localModelType, str, null, 1, false);
    if (this.dataSource == null)
    {
      Context localContext = this.context3;
      GameInfoDataSource localGameInfoDataSource = new GameInfoDataSource(this, this.request, localContext);
      this.dataSource = localGameInfoDataSource;
    }
  }
}
