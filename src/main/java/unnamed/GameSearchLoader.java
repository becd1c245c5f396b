/*
 * Loader for a category's game list filtered by a locale. The locale can change later through
 * setLocale, which updates the existing request in place.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class GameSearchLoader extends BaseDataLoader
{
  DataRequest dataSource;
  private Context context2;
  private RequestConfig request;
  private String locale;
  private String category;
  /**
   * One holder for every task; SearchDataSource overwrites its array on each result, including an
   * empty array for a null result.
   */
  GameInfoHolder holder = new GameInfoHolder();

  public GameSearchLoader(Context context, String category, String locale)
  {
    super(context);
    this.context2 = context;
    this.category = category;
    this.locale = locale;
  }

  public void setLocale(String locale)
  {
    // TextUtils.equals also treats two nulls as equal, so setting the same locale changes nothing.
    if (!TextUtils.equals(locale, this.locale))
    {
      this.locale = locale;
      // Clearing hasData makes hasResult false until the next delivered result, even though the
      // old result object is kept.
      this.hasData = false;
      // Before the first load there is no request yet, and the stored locale is used when it is
      // built; setLocale itself never starts a load.
      if (this.request != null)
      {
        this.request.setKey(this.locale);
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
      // Category and locale are passed as the request's two keys, captured on first load.
      this.request = new RequestConfig(ModelType.Category, this.category, this.locale, 20, false);
      this.dataSource = new SearchDataSource(this, this.request, this.context2);
    }
  }
}
