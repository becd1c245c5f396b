package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.GameCommentInfo;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class CommentDataSource extends DataRequest
{
  final CommentListLoader owner;

  CommentDataSource(CommentListLoader paramCommentListLoader, RequestConfig paramRequestConfig, Context paramContext)
  {
    super(paramRequestConfig, paramContext);
    this.owner = paramCommentListLoader;
  }

  /**
   * Posts a status message, then keeps only the first element of a non-null result.
   */
  @Override
  protected void onResult(Object[] paramArrayOfObject, ResultCode paramResultCode, Object paramObject)
  {
    if (this.owner.listener != null)
    {
      Message localMessage = new Message();
      localMessage.obj = paramResultCode;
      localMessage.arg1 = ((paramArrayOfObject != null) && (paramArrayOfObject.length != 0)) ? 1 : 0;
      int j = getPage();
      localMessage.arg2 = j;
      this.owner.listener.onMessage(localMessage);
    }
    if (paramArrayOfObject != null)
    {
      // An empty non-null array leaves no comment info.
      this.owner.holder.commentInfo = (paramArrayOfObject.length != 0) ? ((GameCommentInfo)paramArrayOfObject[0]) : null;
      if (this.owner.callback != null)
        this.owner.callback.onDataLoaded(this.owner.holder, paramResultCode);
    }
  }
}
