/*
 * Receives a loader's holder and the result code each time a data source stores new data.
 */
package unnamed;

import com.xiaomi.gamecenter.standalone.model.ResultCode;

public abstract interface LoaderCallback
{
  public abstract void onDataLoaded(LoadResult paramLoadResult, ResultCode paramResultCode);
}
