/*
 * Abstract base of the loaders. Subclasses supply a LoaderTask and set up their data source
 * lazily. This class keeps the result, loading and hasData state that LoaderTask updates before
 * and after each run. The first forced load runs initDataSource once, and every forced load starts
 * a new task. The listener and callback fields are read by the subclasses' data sources when
 * results arrive.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.data.StateCallback;

public abstract class BaseDataLoader extends AsyncLoader
{
  /**
   * Set by LoaderTask for each non-null result; hasResult also requires hasData.
   */
  protected LoadResult result;
  protected boolean hasData;
  /**
   * Package-private so LoaderTask can set it before a run and clear it on delivery.
   */
  boolean loading;
  protected StateCallback listener;
  protected LoaderCallback callback;
  protected Context context;
  /**
   * When false, LoaderTask still stores results but neither publishes them nor sets hasData.
   */
  protected boolean autoRefresh;
  private boolean started;

  public BaseDataLoader(Context context)
  {
    super(context);
    this.context = context;
    this.loading = false;
    this.hasData = false;
    this.autoRefresh = true;
  }

  protected abstract LoaderTask createTask();

  protected abstract void initDataSource();

  public boolean hasResult()
  {
    return (this.result != null) && (this.hasData);
  }

  public void setListener(StateCallback listener)
  {
    this.listener = listener;
    if (this.listener != null)
    {
      // A newly set listener is told the current state at once, so one attached mid-load still
      // learns that a load is running.
      this.listener.onStatesChanged(hasResult(), this.loading);
    }
  }

  public void setCallback(LoaderCallback callback)
  {
    this.callback = callback;
  }

  @Override
  protected void onStartLoading()
  {
    // Skips starting while a task runs, and reloads only when nothing is stored yet or the content
    // was marked changed.
    if (!this.loading && (this.result == null || takeContentChanged()))
      forceLoad();
  }

  @Override
  protected void onForceLoad()
  {
    // The started flag makes initDataSource run only before the first task, so subclass setters
    // like a game id must be called before the first load to take effect.
    if (!this.started)
    {
      initDataSource();
      this.started = true;
    }
    // A new task is built for every load, because an AsyncTask instance can be executed only once.
    createTask().execute(new Void[0]);
  }

  public void refresh()
  {
    // Unlike load, this does nothing while a task is still running.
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
