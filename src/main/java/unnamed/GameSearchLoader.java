package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

/**
 * Loader for a category listing filtered by locale, 20 items per request.
 */
public class GameSearchLoader extends BaseDataLoader
{
  DataRequest dataSource;
  private Context context2;
  private RequestConfig request;
  private String locale;
  private String category;
  GameInfoHolder holder = new GameInfoHolder();

  public GameSearchLoader(Context paramContext, String paramString1, String paramString2)
  {
    super(paramContext);
    Context localContext = paramContext;
    this.context2 = localContext;
    this.category = paramString1;
    this.locale = paramString2;
  }

  public void setLocale(String paramString)
  {
    // TextUtils.equals treats two nulls as equal, so nothing is reset then.
    boolean bool1 = TextUtils.equals(paramString, this.locale);
    if (!bool1)
    {
      this.locale = paramString;
      // Marks the old result stale so hasResult reports false until new data is published.
      this.hasData = false;
      // Before the first load the request does not exist yet; the new locale is used when
      // initDataSource builds it.
      if (this.request != null)
      {
        RequestConfig localRequestConfig1 = this.request;
        String str = this.locale;
        localRequestConfig1.setKey(str);
        // Resets paging so the next load starts over for the new locale.
        this.dataSource.reset();
      }
    }
  }

  @Override
  protected LoaderTask createTask()
  {
    return new SearchLoaderTask(this);
  }

  @Override
  protected void initDataSource()
  {
    if (this.request == null)
    {
      ModelType localModelType = ModelType.Category;
      String str1 = this.category;
      String str2 = this.locale;
      this.request = new RequestConfig(localModelType, str1, str2, 20, false);
      SearchDataSource localSearchDataSource = new SearchDataSource(this, this.request, this.context2);
      this.dataSource = localSearchDataSource;
    }
  }
}
