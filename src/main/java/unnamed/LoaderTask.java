/*
 * AsyncTask base for the loader tasks. onPreExecute marks the owner loading and notifies its
 * listener. A subclass's doInBackground returns the owner's holder. onPostExecute clears the
 * loading flag and stores any non-null result, publishing it when autoRefresh is on.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class LoaderTask extends AsyncTask<Void, Void, LoadResult>
{
  final BaseDataLoader owner;

  protected LoaderTask(BaseDataLoader owner)
  {
    this.owner = owner;
  }

  protected void deliverResult(LoadResult result)
  {
    // Cleared before the validity check, so a null result still ends the loading state.
    this.owner.loading = false;
    if (isValidResult(result))
    {
      this.owner.result = result;
      // hasData is set after publishing and only with autoRefresh on.
      if (this.owner.autoRefresh)
      {
        this.owner.publishResult(result);
        this.owner.hasData = true;
      }
    }
  }

  protected boolean isValidResult(LoadResult result)
  {
    return result != null;
  }

  @Override
  protected void onPostExecute(LoadResult result)
  {
    deliverResult(result);
  }

  @Override
  protected void onPreExecute()
  {
    this.owner.loading = true;
    if (this.owner.listener != null)
    {
      // hasResult still reflects the previous load, since the new result has not arrived.
      this.owner.listener.onStateChanged(this.owner.hasResult());
    }
  }
}
