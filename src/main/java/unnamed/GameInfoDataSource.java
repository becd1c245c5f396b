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

  GameInfoDataSource(GameInfoLoader paramGameInfoLoader, RequestConfig paramRequestConfig, Context paramContext)
  {
    super(paramRequestConfig, paramContext);
    this.owner = paramGameInfoLoader;
  }

  /**
   * Posts a status message without a page, then keeps the first element only when one exists.
   */
  @Override
  protected void onResult(Object[] paramArrayOfObject, ResultCode paramResultCode, Object paramObject)
  {
    if (this.owner.listener != null)
    {
      Message localMessage = new Message();
      localMessage.obj = paramResultCode;
      localMessage.arg1 = ((paramArrayOfObject != null) && (paramArrayOfObject.length != 0)) ? 1 : 0;
      this.owner.listener.onMessage(localMessage);
    }
    if ((paramArrayOfObject != null) && (paramArrayOfObject.length > 0))
    {
      LoadResultHolder localLoadResultHolder = this.owner.holder;
      GameInfo localGameInfo = (GameInfo)paramArrayOfObject[0];
      localLoadResultHolder.gameInfo = localGameInfo;
      if (this.owner.callback != null)
        this.owner.callback.onDataLoaded(this.owner.holder, paramResultCode);
    }
  }
}
