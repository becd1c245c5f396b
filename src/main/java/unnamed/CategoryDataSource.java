package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.Category;
import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class CategoryDataSource extends DataRequest
{
  final CategoryListLoader owner;

  CategoryDataSource(CategoryListLoader paramCategoryListLoader, RequestConfig paramRequestConfig, Context paramContext)
  {
    super(paramRequestConfig, paramContext);
    this.owner = paramCategoryListLoader;
  }

  /**
   * Posts a status message, then updates the holder and notifies only on a non-null result.
   */
  @Override
  protected void onResult(Object[] paramArrayOfObject, ResultCode paramResultCode, Object paramObject)
  {
    if (this.owner.listener != null)
    {
      Message localMessage = new Message();
      localMessage.obj = paramResultCode;
      // arg1 is 1 only for a non-empty result; arg2 carries the page.
      localMessage.arg1 = ((paramArrayOfObject != null) && (paramArrayOfObject.length != 0)) ? 1 : 0;
      int j = getPage();
      localMessage.arg2 = j;
      this.owner.listener.onMessage(localMessage);
    }
    // A null result leaves the previous categories in place and the callback is not called.
    if (paramArrayOfObject != null)
    {
      this.owner.holder.categories = ((Category[])paramArrayOfObject);
      if (this.owner.callback != null)
        this.owner.callback.onDataLoaded(this.owner.holder, paramResultCode);
    }
  }
}
