/*
 * Single game-info request bound to a GameInfoLoader. Each result is reported to the listener as a
 * status Message. The first element is stored in the loader's holder, and the callback is told.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class GameInfoDataSource extends DataRequest
{
  final GameInfoLoader owner;

  GameInfoDataSource(GameInfoLoader owner, RequestConfig config, Context context)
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
      // Unlike the list sources, arg2 is not set here, so the message carries no page number.
      message.arg1 = ((results != null) && (results.length != 0)) ? 1 : 0;
      this.owner.listener.onMessage(message);
    }
    // Null and empty results both skip the store and the callback, leaving the previous game info.
    if ((results != null) && (results.length > 0))
    {
      this.owner.holder.gameInfo = (GameInfo)results[0];
      if (this.owner.callback != null)
        this.owner.callback.onDataLoaded(this.owner.holder, resultCode);
    }
  }
}
