package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.data.StateCallback;

/**
 * Loader base that creates its data source once and runs a fresh task on every forced load.
 */
public abstract class BaseDataLoader extends AsyncLoader
{
  protected LoadResult result;
  protected boolean hasData;
  boolean loading;
  protected StateCallback listener;
  protected LoaderCallback callback;
  protected Context context;
  protected boolean autoRefresh;
  private boolean started;

  public BaseDataLoader(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    this.loading = false;
    this.hasData = false;
    this.autoRefresh = true;
  }

  protected abstract LoaderTask createTask();

  protected abstract void initDataSource();

  public boolean hasResult()
  {
    // True only after a valid result was published with autoRefresh on.
    return (this.result != null) && (this.hasData);
  }

  public void setListener(StateCallback paramStateCallback)
  {
    this.listener = paramStateCallback;
    // Reports the current state at once so a late listener does not miss it.
    if (this.listener != null)
    {
      StateCallback localStateCallback = this.listener;
      boolean bool1 = hasResult();
      boolean bool2 = this.loading;
      localStateCallback.onStatesChanged(bool1, bool2);
    }
  }

  public void setCallback(LoaderCallback paramLoaderCallback)
  {
    this.callback = paramLoaderCallback;
  }

  @Override
  protected void onStartLoading()
  {
    // Skips reloading while a task is running or when a result exists and content has not changed.
    if (!this.loading && (this.result == null || takeContentChanged()))
      forceLoad();
  }

  @Override
  protected void onForceLoad()
  {
    // Subclasses may need parameters set before the first load, since the data source is built
    // only here.
    if (!this.started)
    {
      initDataSource();
      this.started = true;
    }
    LoaderTask localLoaderTask = createTask();
    Void[] arrayOfVoid = new Void[0];
    localLoaderTask.execute(arrayOfVoid);
  }

  public void refresh()
  {
    // Ignored while loading, so overlapping tasks are not started this way.
    if (!isLoading())
      forceLoad();
  }

  public boolean isLoading()
  {
    return this.loading;
  }

  /**
   * Starts a task for the next page: each load of the request fetches the page after the last one
   * (the first after a reset).
   */
  public void load()
  {
    forceLoad();
  }

  public void loadNextPage()
  {
    load();
  }

  public void loadMore()
  {
    load();
  }
}
