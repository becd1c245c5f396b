/*
 * Uploads one report query to the log server and uses a content-provider table as a retry queue.
 * When offline, the query is stored encoded. When online, all stored rows are resent first and the
 * successful ones are deleted; then the current query is sent and is stored only if that fails.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.ReportUri;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.net.HttpURLConnection;

class ReportUploadTask implements Runnable {
	
	final ReportManager manager;
	
	private String query;
	
	public ReportUploadTask(ReportManager manager, String query) {
		this.manager = manager;
		this.query = query;
	}
	
	/**
	 * Returns true only on HTTP 200. Any exception aborts the request and yields false. The
	 * response body is consumed so the shared client's connection can be reused.
	 */
	private boolean sendRequest(String url) {
		boolean flag = false;
		DefaultHttpClient client = HttpClientHolder.getClient();
		HttpGet get = null;

		try {
			get = new HttpGet("http://log.example/log/?" + url);
			HttpResponse response = client.execute(get);
			int responseCode = response.getStatusLine().getStatusCode();

			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}

			if (responseCode == HttpURLConnection.HTTP_OK) {
				flag = true;
			}
		} catch (Exception e) {
			if (get != null) {
				try {
					get.abort();
				} catch (Exception ex) {

				}
			}
		}
		return flag;
	}

	@Override
	public void run() {
		if (!NetworkUtils.isNetworkAvailable(this.manager.context)) {
			// 直接缓存
			ContentValues values = new ContentValues();
			values.put("param", ContextUtils.encode(this.query));
			this.manager.context.getContentResolver().insert(ReportUri.uri, values);
			return;
		}

		// 上送已缓存的记录，成功的记录从缓存中删除
		Cursor cursor = this.manager.context.getContentResolver().query(ReportUri.uri,
				DbColumns.reportColumns,
				null,
				null,
				null);
		if (cursor.moveToFirst()) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("(");
			// Column 0 holds the row id and column 1 holds the encoded query. An exception stops
			// the loop, so the remaining rows stay queued.
			do {
				try {
					if (sendRequest(ContextUtils.decode(cursor.getString(1)))) {
						stringBuffer.append(cursor.getInt(0));
						stringBuffer.append(",");
					}
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			} while (cursor.moveToNext());

			// Drops the last character. If ids 3 and 7 were sent, "(3,7," becomes "(3,7)". If none
			// were sent, "(" is removed and only ")" remains, so the length check skips the
			// delete.
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			stringBuffer.append(")");
			if (stringBuffer.length() > 1) {
				this.manager.context.getContentResolver().delete(ReportUri.uri, "_id in " + stringBuffer.toString(), null);
			}
		}

		cursor.close();

		// 上送本次记录
		try {
			if (sendRequest(this.query)) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 缓存至本地，稍后再尝试上送
		ContentValues values = new ContentValues();
		values.put("param", ContextUtils.encode(this.query));
		this.manager.context.getContentResolver().insert(ReportUri.uri, values);
	}
	
}
