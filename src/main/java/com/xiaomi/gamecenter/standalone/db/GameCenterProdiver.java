/*
 * Exposes SQLite tables and views through a content provider. Each path under the dbcache
 * authority maps to an integer code, and delete, insert, query and update map that code to a table
 * or view name. A path that is not registered, or not handled by a given operation, throws
 * IllegalArgumentException. Changes made through the download path notify observers of
 * DownloadUri. Two extra entry points run raw SQL: executeBatch replays the statements queued in a
 * SqlBatch inside one transaction, and executeScript runs a script of statements and is reached
 * through update on the sqlexecutor path.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.QuoteSplitUtils;

public class GameCenterProdiver extends ContentProvider {
	/**
	 * -1 is UriMatcher.NO_MATCH, so any path not added below matches -1 and reaches the default
	 * branch of each switch.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(-1);

	static {
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache", "game",
				0);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"category", 1);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"category_list", 2);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"query_history", 3);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache", "rank", 4);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"rank_list", 5);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"update_time", 7);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"download", 8);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"recommend", 6);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache", "subject",
				11);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"subject_list", 10);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"local_game", 12);
        // Matches download followed by one more segment; delete and update read that segment as an
        // app_id.
        uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
                "download/*", 13);
        uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache", "report",
				24);
		// sqlexecutor is handled only by update, where it runs a script; the other operations
		// throw for it.
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"sqlexecutor", 25);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"category_order", 27);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"rank_order", 28);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"subject_order", 26);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"commentInfo", 30);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"comment", 31);
		uriMatcher.addURI("com.xiaomi.gamecenter.standalone.dbcache",
				"messages", 33);
	}

	/**
	 * Held for the whole of executeBatch. executeScript uses the provider's monitor rather than
	 * this lock.
	 */
	private Lock lock;
	/**
	 * Set in onCreate and dereferenced by every operation.
	 */
	private GameCenterDbHelper helper;

	public GameCenterProdiver() {
		this.lock = new ReentrantLock();
	}

	/**
	 * Returns true only when every queued statement ran and the transaction was marked successful.
	 * Any exception rolls the transaction back and returns false, and SqlBatch.apply then keeps
	 * its pending queue.
	 */
	public boolean executeBatch(SqlBatch batch) {
		this.lock.lock();
		// The lock is taken before the database is opened and is released only in the finally
		// block.
		SQLiteDatabase db = this.helper.getWritableDatabase();
		boolean reb = false;
		try {
			db.beginTransaction();
			// begin creates the iterator that next walks. next returns null once the queue is
			// exhausted, which ends the loop with success.
			batch.begin();
			while (true) {
				Pair p = batch.next();
				if (p == null) {
					reb = true;
					break;
				}
				// The second element of a pair is taken as bind arguments; when it is null, the
				// statement runs without them.
				if (p.second != null)
					db.execSQL((String) p.first, (Object[]) p.second);
				else
					db.execSQL((String) p.first);
			}
			// Without this call, endTransaction would roll back every statement run above.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			reb = false;
			e.printStackTrace();
		} finally {
			// end drops the iterator, so a later run starts again from begin.
			batch.end();
			// Failures in endTransaction are swallowed so that the unlock below still runs.
			try {
				if (db != null)
					db.endTransaction();
			} catch (Exception localException1) {
			}
			this.lock.unlock();
		}

		return reb;
	}

	/**
	 * Runs every non-empty statement produced by QuoteSplitUtils.splitOnQuotes in one transaction.
	 * The first failure rolls back all of them and returns false.
	 */
	synchronized boolean executeScript(String script) {
		boolean reb = false;
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.beginTransaction();
			for (String sql : QuoteSplitUtils.splitOnQuotes(script)) {
				// Empty pieces are skipped rather than executed.
				if (!TextUtils.isEmpty(sql)) {
					db.execSQL(sql);
				}
			}
			// reb becomes true only after the last statement has run.
			db.setTransactionSuccessful();
			reb = true;
		} catch (Exception e) {
			e.printStackTrace();
			reb = false;
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		return reb;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		int count = 0;
		// Deletes act on base tables even where query reads a view: category_list is deleted from
		// the category_list table but queried from category_list_view.
		switch (uriMatcher.match(uri)) {
		case 0:
			// Returns the row count reported by SQLiteDatabase.delete; a null selection deletes
			// every row of the table.
			count = db.delete("game", selection, selectionArgs);
			break;
		case 1:
			count = db.delete("category", selection, selectionArgs);
			break;
		case 2:
			count = db.delete("category_list", selection, selectionArgs);
			break;
		case 3:
			count = db.delete("query_history", selection, selectionArgs);
			break;
		case 4:
			count = db.delete("rank", selection, selectionArgs);
			break;
		case 5:
			count = db.delete("rank_list", selection, selectionArgs);
			break;
		case 7:
			count = db.delete("update_time", selection, selectionArgs);
			break;
		case 8:
			count = db.delete("download", selection, selectionArgs);
			// Observers of the download URI are told after the rows are removed.
			getContext().getContentResolver().notifyChange(DownloadUri.CONTENT_URI, null);
			break;
		case 6:
			count = db.delete("recommend", selection, selectionArgs);
			break;
		case 11:
			count = db.delete("subject", selection, selectionArgs);
			break;
		case 10:
			count = db.delete("subject_list", selection, selectionArgs);
			break;
		case 12:
			count = db.delete("local_game", selection, selectionArgs);
			break;
		case 24:
			count = db.delete("report", selection, selectionArgs);
			break;
		case 26:
			count = db.delete("subject_order", selection, selectionArgs);
			break;
		case 27:
			count = db.delete("category_order", selection, selectionArgs);
			break;
		case 28:
			count = db.delete("rank_order", selection, selectionArgs);
			break;
		case 30:
			count = db.delete("commentInfo", selection, selectionArgs);
			break;
		case 31:
			count = db.delete("comment", selection, selectionArgs);
			break;
            case 13:
                // For .../download/123 this deletes rows whose app_id is "123" and ignores the
                // caller's selection. An empty segment leaves count at 0.
                String dowloadUrl = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(dowloadUrl)) {
                    count = db.delete("download",
                            "app_id = ? ",
                            new String[]{String.valueOf(dowloadUrl)});
                }
                break;
		case 33:
			count = db.delete("messages", selection, selectionArgs);
			break;
		default:
			// The message carries the full URI, for example for a delete on the sqlexecutor path.
			throw new IllegalArgumentException((new StringBuilder()).append(
					"Unknown URL ").append(uri).toString());
		}

		return count;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		throw new UnsupportedOperationException();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		Uri resultUri;
		long rowId;
		switch (uriMatcher.match(uri)) {
		case 0:
			rowId = db.insert("game", null, values);
			resultUri = Uri.parse((new StringBuilder()).append("content://")
					.append("game").append("/").append(rowId).toString());
			break;

		case 1:
			rowId = db.insert("category", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("category").append("/")
					.append(rowId).toString());
			break;
		case 3:
			rowId = db.insert("query_history", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("query_history").append("/")
					.append(rowId).toString());
			break;

		case 4:
			rowId = db.insert("rank", null, values);
			resultUri = Uri.parse((new StringBuilder()).append("content://")
					.append("rank").append("/").append(rowId).toString());
			break;
		case 5:
			rowId = db.insert("rank_list", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("rank_list").append("/")
					.append(rowId).toString());
			break;

		case 7:
			rowId = db.insert("update_time", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("update_time").append("/")
					.append(rowId).toString());
			break;

		case 8:
			rowId = db.insert("download", null, values);
			// Download observers are notified before the result URI is built.
			getContext().getContentResolver().notifyChange(DownloadUri.CONTENT_URI, null);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("download").append("/")
					.append(rowId).toString());
			break;

		case 6:
			rowId = db.insert("recommend", null, values);
			resultUri = Uri.parse((new StringBuilder()).append("content://")
					.append("recommend").append("/").append(rowId).toString());
			break;

		case 11:
			rowId = db.insert("subject", null, values);
			resultUri = Uri.parse((new StringBuilder()).append("content://")
					.append("subject").append("/").append(rowId).toString());
			break;

		case 10:
			rowId = db.insert("subject_list", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("subject_list").append("/")
					.append(rowId).toString());
			break;
		case 12:
			rowId = db.insert("local_game", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("local_game").append("/")
					.append(rowId).toString());
			break;
		case 24:
			rowId = db.insert("report", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("report").append("/")
					.append(rowId).toString());
			break;

		case 26:
			rowId = db.insert("subject_order", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("subject_order").append("/")
					.append(rowId).toString());
			break;

		case 27:
			rowId = db.insert("category_order", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("category_order").append("/")
					.append(rowId).toString());
			break;

		case 28:
			rowId = db.insert("rank_order", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("rank_order").append("/")
					.append(rowId).toString());
			break;

		case 30:
			rowId = db.insert("commentInfo", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("commentInfo").append("/")
					.append(rowId).toString());
			break;

		case 31:
			rowId = db.insert("comment", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("comment").append("/")
					.append(rowId).toString());
			break;

		case 33:
			rowId = db.insert("messages", null, values);
			resultUri = Uri.parse((new StringBuilder())
					.append("content://").append("messages").append("/")
					.append(rowId).toString());
			break;

		default:
			throw new IllegalArgumentException((new StringBuilder()).append(
					"Unknown URL ").append(uri).toString());
		}

		return resultUri;

	}

	@Override
	public boolean onCreate() {
		// The helper comes from GameCenterDbHelper.getInstance with the provider's context.
		this.helper = GameCenterDbHelper.getInstance(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Queries use the readable database; inserts, updates and deletes use the writable one.
		SQLiteDatabase db = this.helper.getReadableDatabase();
		Cursor cursor;
		switch (uriMatcher.match(uri)) {

		case 0:
			// sortOrder is passed only for some paths. game, download, recommend, subject,
			// subject_list and every query below that uses the distinct form ignore it.
			cursor = db.query("game", projection, selection, selectionArgs,
					null, null, null);
			break;
		case 1:
			cursor = db.query("category", projection, selection, selectionArgs,
					null, null, sortOrder);
			break;
		case 2:
			// Several paths read a view named differently from the path, such as
			// category_list_view here and recomment_view for recommend.
			cursor = db.query("category_list_view", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 3:
			cursor = db.query("query_history", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 4:
			cursor = db.query("rank", projection, selection, selectionArgs,
					null, null, sortOrder);
			break;
		case 5:
			cursor = db.query("rank_list_view", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 7:
			cursor = db.query("update_time", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 8:
			cursor = db.query("download", projection, selection, selectionArgs,
					null, null, null);
			break;
		case 6:
			cursor = db.query("recomment_view", projection, selection,
					selectionArgs, null, null, null);
			break;
		case 11:
			cursor = db.query("subject", projection, selection, selectionArgs,
					null, null, null);
			break;
		case 10:
			cursor = db.query("subject_list_view", projection, selection,
					selectionArgs, null, null, null);
			break;
		case 12:
			// The long form, with distinct false and a null limit, behaves like the short form
			// used above.
			cursor = db.query(false, "local_game_view", projection, selection,
					selectionArgs, null, null, null, null);
			break;
		case 24:
			cursor = db.query(false, "report", projection, selection,
					selectionArgs, null, null, null, null);
			break;
		case 26:
			cursor = db.query(false, "subject_order_view", projection,
					selection, selectionArgs, null, null, null, null);
			break;
		case 27:
			cursor = db.query(false, "category_order_view", projection,
					selection, selectionArgs, null, null, null, null);
			break;
		case 28:
			cursor = db.query(false, "rank_order_view", projection, selection,
					selectionArgs, null, null, null, null);
			break;
		case 30:
			cursor = db.query("commentInfo", projection, selection,
					selectionArgs, null, null, sortOrder);
			break;

		case 31:
			cursor = db.query("comment", projection, selection, selectionArgs,
					null, null, sortOrder);
			break;

		case 33:
			cursor = db.query("messages", projection, selection, selectionArgs,
					null, null, sortOrder);
			break;
		default:
			throw new IllegalArgumentException((new StringBuilder()).append(
					"Unknown URL ").append(uri).toString());
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		int count = 0;
		// query_history, recommend, report, commentInfo and comment have no update branch and
		// throw, as does any unregistered path.
		switch (uriMatcher.match(uri)) {
		case 0:
			// Returns the affected row count from SQLiteDatabase.update; a null selection updates
			// every row.
			count = db.update("game", values, selection, selectionArgs);
			break;
		case 1:
			count = db.update("category", values, selection, selectionArgs);
			break;
		case 2:
			count = db.update("category_list", values, selection,
					selectionArgs);
			break;
		case 4:
			count = db.update("rank", values, selection, selectionArgs);
			break;
		case 5:
			count = db.update("rank_list", values, selection, selectionArgs);
			break;
		case 7:
			count = db.update("update_time", values, selection, selectionArgs);
			break;
		case 8:
			count = db.update("download", values, selection, selectionArgs);
			// Same download notification as in insert and delete.
			getContext().getContentResolver().notifyChange(DownloadUri.CONTENT_URI, null);
			break;
		case 11:
			count = db.update("subject", values, selection, selectionArgs);
			break;
		case 10:
			count = db.update("subject_list", values, selection, selectionArgs);
			break;
		case 12:
			count = db.update("local_game", values, selection, selectionArgs);
			break;
		case 33:
			count = db.update("messages", values, selection, selectionArgs);
			break;
		case 26:
			count = db.update("subject_order", values, selection, selectionArgs);
			break;
		case 27:
			count = db.update("category_order", values, selection, selectionArgs);
			break;
		case 28:
			count = db.update("rank_order", values, selection, selectionArgs);
			break;
		case 25:
			// The script is read from the "sql" value. count is 1 when executeScript succeeds and
			// 0 when it fails or throws, since any exception is swallowed.
			String sql = values.getAsString("sql");
			try {
				if (this.executeScript(sql))
					count = 1;
			} catch (Exception localException) {
			}
			break;
            case 13:
                // Updates only download rows whose app_id equals the last path segment; the
                // caller's selection and arguments are ignored.
                String dowloadUrl = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(dowloadUrl)) {
                    count = db.update("download",
                            values,
                            "app_id = ? ",
                            new String[]{String.valueOf(dowloadUrl)});
                }
                break;
		default:
			throw new IllegalArgumentException((new StringBuilder()).append(
					"Unknown URL ").append(uri).toString());
		}

		return count;
	}

}
