/*
 * Base for the per-type loaders that DataRequest drives: each subclass supplies loadLocal,
 * loadRemote and getExtra, and reads the shared request for its context, config and page. It also
 * offers helpers to cache GameInfo rows in one SQL batch, to build a paging limit clause, and to
 * read or write a per-tag timestamp through a content provider.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.xiaomi.gamecenter.standalone.db.SqlBatch;
import com.xiaomi.gamecenter.standalone.db.UpdateTimeUri;

import java.util.ArrayList;

abstract class BaseLoader {
	/**
	 * The owning request; loaders read its page and config and write its state after network
	 * calls.
	 */
	protected DataRequest request;

	public BaseLoader(DataRequest request) {
		this.request = request;
	}

	/**
	 * Cache game infos to local database.
	 */
	protected void cacheGameInfos(GameInfo[] gameInfos) {
		// A null array is ignored; each game's insert statement is queued and all are applied
		// together once.
		if (gameInfos != null) {
			SqlBatch batch = new SqlBatch(request.context);
			for (GameInfo game : gameInfos) {
				batch.enqueue(game.toInsertStatement());
			}

			batch.apply();
		}
	}

	abstract Object[] loadRemote();

	abstract Object[] loadLocal();

	abstract Object getExtra();

	/**
	 * 分页请求条件sql
	 */
	protected String getLimitClause() {
		// Page is 1-based here: with pageSize 20, page 1 gives offset 0 and page 3 gives "limit
		// 40,20"; page 0 would give a negative offset, which is clamped to 0.
		int offset = (request.getPage() - 1) * request.config.pageSize;
		if (offset < 0) {
			offset = 0;
		}

		return "limit " + offset + "," + request.config.pageSize;

	}

	protected long getLastTime(String tag) {
		ArrayList<String> selectionArg = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		sb.append("tag = ?");
		selectionArg.add(tag);
		// Looks up the row whose tag matches; -1 means no row exists, which saveLastTime uses to
		// choose between insert and update.
		Cursor cursor = request.context.getContentResolver().query(UpdateTimeUri.CONTENT_URI, null, sb.toString(),
				selectionArg.toArray(new String[] {}), null);
		try {
			if (cursor.moveToFirst()) {
				long lastTime = cursor.getLong(cursor.getColumnIndex("last_time"));
				return lastTime;
			} else {
				return -1L;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	protected boolean saveLastTime(String tag, long lastTime) {
		ContentValues values = new ContentValues();
		boolean ret = true;
		// Returns true when the insert gives back a uri, or when the update touches at least one
		// row.
		if (-1L == getLastTime(tag)) {
			values.put("tag", tag);
			values.put("last_time", lastTime);
			ret = request.context.getContentResolver().insert(UpdateTimeUri.CONTENT_URI, values) != null;
		} else {
			values.put("last_time", lastTime);
			ArrayList<String> selectionArg = new ArrayList<String>();
			StringBuffer sb = new StringBuffer();
			sb.append("tag = ?");
			selectionArg.add(tag);
			ret = request.context.getContentResolver().update(UpdateTimeUri.CONTENT_URI, values, sb.toString(),
					selectionArg.toArray(new String[] {})) > 0;

		}
		return ret;

	}

}
