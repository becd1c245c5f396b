/*
 * Background task that rewrites the stored search history. It deletes every stored row, then
 * inserts up to the first 15 in-memory entries as one batch.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.xiaomi.gamecenter.standalone.db.QueryHistoryUri;

import java.util.ArrayList;

class SaveHistoryTask extends AsyncTask<Void, Void, Void> {

	final SearchHistory history;

	SaveHistoryTask(SearchHistory history) {
		this.history = history;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A failed delete is only logged, and the inserts still run.
		try {
			history.context.getContentResolver().delete(QueryHistoryUri.uri, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		ContentValues values = new ContentValues();

		// The history's list lock is held while the batch is built and applied, so the entries
		// cannot change partway through.
		synchronized (history.items) {
			// At most 15 entries are saved. When the list is sorted newest first, these are the 15
			// most recent searches.
			int maxItemCount = 15;
			int count = 0;
			for (SearchEntry entry : (ArrayList<SearchEntry>) history.items) {
				if (count >= maxItemCount) {
					break;
				}

				values.clear();
				values.put("key_word", entry.keyWord);
				values.put("time", entry.time);

				ContentProviderOperation.Builder builder = ContentProviderOperation
						.newInsert(QueryHistoryUri.uri);
				builder.withValues(values);

				operations.add(builder.build());

				++count;
			}

			try {
				history.context.getContentResolver()
						.applyBatch("com.xiaomi.gamecenter.standalone.dbcache", operations);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
	}
}
