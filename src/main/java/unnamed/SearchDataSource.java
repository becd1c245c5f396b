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

  SearchDataSource(GameSearchLoader paramGameSearchLoader, RequestConfig paramRequestConfig, Context paramContext)
  {
    super(paramRequestConfig, paramContext);
    this.owner = paramGameSearchLoader;
  }

  /**
   * Sends a status message, then always refills the holder, using an empty array for null results.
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
    GameInfoHolder localGameInfoHolder = this.owner.holder;
    // Throws ClassCastException if the elements are not a GameInfo array.
    localGameInfoHolder.gameInfos = (GameInfo[])paramArrayOfObject;
    if (paramArrayOfObject == null)
      localGameInfoHolder.gameInfos = new GameInfo[0];
    // Unlike the other data sources, the callback also fires for a null result.
    if (this.owner.callback != null)
      this.owner.callback.onDataLoaded(this.owner.holder, paramResultCode);
  }
}
