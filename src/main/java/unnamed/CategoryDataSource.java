/*
 * Category list request bound to a CategoryListLoader. Each result is first reported to the
 * loader's listener as a status Message. It is then stored in the loader's holder, and the
 * loader's callback is told.
 */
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

  CategoryDataSource(CategoryListLoader owner, RequestConfig config, Context context)
  {
    super(config, context);
    this.owner = owner;
  }

  @Override
  protected void onResult(Object[] results, ResultCode resultCode, Object extra)
  {
    if (this.owner.listener != null)
    {
      Message message = new Message();
      message.obj = resultCode;
      // arg1 is 1 only for a non-empty array, so null and empty results both give 0; arg2 carries
      // the request's page.
      message.arg1 = ((results != null) && (results.length != 0)) ? 1 : 0;
      message.arg2 = getPage();
      this.owner.listener.onMessage(message);
    }
    if (results != null)
    {
      // A null result keeps the previous categories and skips the callback, while an empty array
      // replaces them.
      this.owner.holder.categories = ((Category[])results);
      if (this.owner.callback != null)
        this.owner.callback.onDataLoaded(this.owner.holder, resultCode);
    }
  }
}
