/*
 * Keeps search keywords in a process-wide in-memory list backed by a content-provider table.
 * loadHistory fills the list from the table only while the list is empty. addKeyWord adds or
 * refreshes an entry and re-sorts the list newest first. saveToDatabase writes the list back in
 * the background. loadHistory hands callers copies, and the list object serves as the lock.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.db.QueryHistoryUri;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 游戏搜索历史记录
 */
public class SearchHistory {

	private static volatile SearchHistory instance;

	private static final String[] columns = {"key_word", "time"};

	// 历史记录条目
	ArrayList items;

	Context context;

	private SearchHistory(Context context) {
		// Holds the application context so that the singleton does not keep an activity alive.
		this.context = context.getApplicationContext();
		this.items = new ArrayList(15);
	}

	/**
	 * Double-checked creation: volatile publishes the instance to other threads, and the context
	 * passed on later calls is ignored.
	 */
	public static SearchHistory getInstance(Context context) {
		if (instance == null) {
			synchronized (SearchHistory.class) {
				if (instance == null) {
					instance = new SearchHistory(context);
				}
			}
		}

		return instance;
	}

	// 从当前条目中查询
	private SearchEntry findItem(String keyWord) {
		synchronized (items) {
			for (SearchEntry entry : (ArrayList<SearchEntry>) items) {
				// Matching is exact and case-sensitive.
				if (entry.keyWord.equals(keyWord)) {
					return entry;
				}
			}

			return null;
		}
	}

	// 返回搜索历史记录条目列表复件
	private ArrayList copyItems() {
		synchronized (items) {
			int size = items.size();

			ArrayList copy = new ArrayList(size);

			for (SearchEntry entry : (ArrayList<SearchEntry>) items) {
				copy.add(entry);
			}

			return copy;
		}
	}

	public void clearHistory() {
		if (items != null) {
			synchronized (items) {
				items.clear();

				try {
					context.getContentResolver().delete(QueryHistoryUri.uri,
							null,
							null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Empty or null keywords are ignored. A repeated keyword keeps a single entry, and only its
	 * time is updated.
	 */
	public void addKeyWord(String keyWord) {
		if (!TextUtils.isEmpty(keyWord)) {
			SearchEntry item = findItem(keyWord);
			if (item == null) {
				item = new SearchEntry();
				item.keyWord = keyWord;
				item.time = System.currentTimeMillis();
				items.add(item);
			} else {
				item.time = System.currentTimeMillis();
			}

			Collections.sort(items);
		}
	}

	public void saveToDatabase() {
		// An empty list is never saved.
		if (items.size() != 0) {
			new SaveHistoryTask(this).execute();
		}
	}

	public ArrayList loadHistory() {
		if (items == null) {
			items = new ArrayList(15);
		} else if (items.size() > 0) {
			return copyItems();
		}

		Cursor cursor = null;

		try {
			cursor = context.getContentResolver().query(
					QueryHistoryUri.uri,
					columns,
					null,
					null,
					"time desc");
			if (cursor != null) {
				synchronized (items) {
					while (cursor.moveToNext()) {
						SearchEntry item = new SearchEntry();
						item.keyWord = cursor.getString(0);
						item.time = cursor.getLong(1);
						items.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return copyItems();
	}

}
