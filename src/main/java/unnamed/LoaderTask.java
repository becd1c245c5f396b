package unnamed;

import android.os.AsyncTask;

import com.xiaomi.gamecenter.standalone.data.StateCallback;

/**
 * Task that marks its loader busy during loading and hands valid results back on the main thread.
 */
public abstract class LoaderTask extends AsyncTask<Void, Void, LoadResult>
{
  final BaseDataLoader owner;

  protected LoaderTask(BaseDataLoader paramBaseDataLoader)
  {
    this.owner = paramBaseDataLoader;
  }

  protected void deliverResult(LoadResult paramLoadResult)
  {
    // Cleared before validation, so a null result still ends the loading state.
    this.owner.loading = false;
    boolean bool = isValidResult(paramLoadResult);
    if (bool)
    {
      this.owner.result = paramLoadResult;
      BaseDataLoader localBaseDataLoader = this.owner;
      boolean bool2 = localBaseDataLoader.autoRefresh;
      // With autoRefresh off, the result is stored but not published and hasData stays false.
      if (bool2)
      {
        this.owner.publishResult(paramLoadResult);
        this.owner.hasData = true;
      }
    }
  }

  protected boolean isValidResult(LoadResult paramLoadResult)
  {
    // Only null counts as invalid; an empty holder is still delivered.
    return paramLoadResult != null;
  }

  @Override
  protected void onPostExecute(LoadResult paramLoadResult)
  {
    deliverResult(paramLoadResult);
  }

  @Override
  protected void onPreExecute()
  {
    // Set on the main thread before background work begins, which stops refresh from starting a
    // second task.
    this.owner.loading = true;
    StateCallback localStateCallback = this.owner.listener;
    if (localStateCallback != null)
    {
      StateCallback localStateCallback2 = this.owner.listener;
      boolean bool = this.owner.hasResult();
      localStateCallback2.onStateChanged(bool);
    }
  }
}
