/*
 * Game comment request bound to a GameCommentLoader. Each result is reported to the listener as a
 * status Message. It is then stored as the comment array in the loader's holder, and the callback
 * is told.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.Comment;
import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class GameCommentDataSource extends DataRequest
{
  final GameCommentLoader owner;

  GameCommentDataSource(GameCommentLoader owner, RequestConfig config, Context context)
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
    // A null result keeps the previous comments and skips the callback; an empty array replaces
    // them.
    if (results != null)
    {
      this.owner.holder.comments = ((Comment[])results);
      if (this.owner.callback != null)
        this.owner.callback.onDataLoaded(this.owner.holder, resultCode);
    }
  }
}
