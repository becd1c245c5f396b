/*
 * Loader for the category list, pairing a CategoryLoaderTask with a CategoryDataSource that writes
 * into this loader's holder.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class CategoryListLoader extends BaseDataLoader
{
  /**
   * The same holder instance is returned by every task, so each result overwrites the previous
   * categories.
   */
  CategoryHolder holder = new CategoryHolder();
  DataRequest dataSource;
  private RequestConfig request;

  public CategoryListLoader(Context context)
  {
    super(context);
  }

  @Override
  protected LoaderTask createTask()
  {
    return new CategoryLoaderTask(this);
  }

  @Override
  protected void initDataSource()
  {
    // The request doubles as the init guard, so the config and data source are built only once per
    // loader.
    if (this.request == null)
    {
      this.request = new RequestConfig(ModelType.Category, null, null, 20, false);
      this.dataSource = new CategoryDataSource(this, this.request, this.context);
    }
  }
}
