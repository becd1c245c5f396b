package unnamed;

import android.content.Context;
import android.support.v4.content.Loader;

/**
 * The support library's Loader under the app's name; publishResult hands a result to the
 * loader's callbacks.
 */
public abstract class AsyncLoader extends Loader<Object>
{
  public AsyncLoader(Context paramContext)
  {
    super(paramContext);
  }

  public void publishResult(LoadResult paramLoadResult)
  {
    deliverResult(paramLoadResult);
  }
}
