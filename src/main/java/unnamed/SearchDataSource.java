/*
 * Search request bound to a GameSearchLoader. Each result is reported to the listener as a status
 * Message, then stored in the holder. Unlike the other sources, the callback is told on every
 * result, null included.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class SearchDataSource extends DataRequest
{
  final GameSearchLoader owner;

  SearchDataSource(GameSearchLoader owner, RequestConfig config, Context context)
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
    GameInfoHolder holder = this.owner.holder;
    holder.gameInfos = (GameInfo[])results;
    // A null result becomes an empty array, so callback receivers never see a null array.
    if (results == null)
      holder.gameInfos = new GameInfo[0];
    if (this.owner.callback != null)
      this.owner.callback.onDataLoaded(this.owner.holder, resultCode);
  }
}
