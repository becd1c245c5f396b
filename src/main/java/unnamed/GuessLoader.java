package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

/**
 * Loader for guesses based on a keyword, 4 items per request.
 */
public class GuessLoader extends BaseDataLoader
{
  LoadResultHolder holder = new LoadResultHolder();
  private String keyword;
  private RequestConfig request;
  DataRequest dataSource;

  public GuessLoader(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Takes effect only before the first load, since the request is built once.
   */
  public void setKeyword(String paramString)
  {
    this.keyword = paramString;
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
    return new GuessLoaderTask(this);
  }

  @Override
  protected void initDataSource()
  {
    if (this.request == null)
    {
      ModelType localModelType = ModelType.Guess;
      String str = this.keyword;
      Context localContext = this.context;
      this.request = new RequestConfig(localModelType, str, null, 4, false);
      GuessDataSource localGuessDataSource = new GuessDataSource(this, this.request, localContext);
      this.dataSource = localGuessDataSource;
    }
  }
}
