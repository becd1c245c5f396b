/*
 * Loads either the category list or the games of one category, chosen by whether request.config.id
 * is empty. The remote path calls the server through ApiRequest, writes the results to the
 * database in one SqlBatch, and then stores the server's lastTime. The local path reads the same
 * tables back one page at a time using getLimitClause. The saved time is sent as stampTime on the
 * next request. A result counts as loaded only when its batch applies.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.db.CategoryListUri;
import com.xiaomi.gamecenter.standalone.db.CategoryOrderUri;
import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;
import unnamed.GameLog;

@SuppressWarnings("rawtypes")
final class CategoryTask extends BaseLoader {
	public CategoryTask(DataRequest request) {
		super(request);
	}

	@SuppressWarnings("unchecked")
	@Override
	Object[] loadLocal() {
		Object[] result = null;
		try {
			// Any exception from the database path is swallowed, and the call reports a null
			// result.
			if (TextUtils.isEmpty(request.config.id)) {
				result = queryCategoriesFromDb();
			} else {
				result = queryCategoryGamesFromDb();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	Object[] loadRemote() {
		return TextUtils.isEmpty(request.config.id) ? fetchCategories()
				: fetchCategoryGames();
	}

	public Category[] fetchCategories() {
		Category[] result = null;
		ApiRequest apiReq = new ApiRequest(ApiUrls.classListUrl);
		apiReq.setAppendCommonParams(true);
		apiReq.setCompressed(true);
		apiReq.addParam("density", String.valueOf(DeviceInfo.densityDpi));
		// stampTime is sent only with page 1. A value of -1 means no time has been saved yet.
		if (request.getPage() == 1) {
			long time = getLastTime("categorylist");
			if (time != -1) {
				apiReq.addParam("stampTime", String.valueOf(time));
			}
		}
		request.state = apiReq.execute();
		if (request.state == ResultCode.OK) {
			JSONObject json = apiReq.getJson();
			result = Category.fromJson(json);
			if (result != null) {
				SqlBatch batch = new SqlBatch(request.context);
				// Page 1 clears the order table so the rows enqueued below set the new order.
				// Later pages only append.
				if (request.getPage() == 1) {
					batch.enqueue("delete from category_order;", null);
				}
				for (Category cate : result) {
					batch.enqueue(cate.toInsertArgs());
					batch.enqueue(
							"insert or replace into category_order(class_id) values(?);",
							new Object[] { cate.classId });
				}
				// A failed batch, or a failure while saving the time, makes the call return null
				// even though the server answered OK.
				if (batch.apply()) {
					try {
						saveLastTime("categorylist",
								json.optLong("lastTime", -1));
					} catch (Exception e) {
						result = null;
					}
				} else {
					result = null;
				}
			}
		}

		return result;
	}

	public Category[] queryCategoriesFromDb() {
		Category[] result = null;
		Cursor cur = null;
		try {
			cur = request.context.getContentResolver().query(
					CategoryOrderUri.CONTENT_URI, DbColumns.categoryColumns,
					" 1=1 " + getLimitClause(), null, null);
			result = Category.fromCursor(cur);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return result;
	}

	public GameInfo[] fetchCategoryGames() {
		GameInfo[] result = null;
		ApiRequest apiReq = new ApiRequest(ApiUrls.classGameListUrl);
		apiReq.setAppendCommonParams(true);
		apiReq.setCompressed(true);
		// The time key joins the prefix, the key and the id, so each class and type pair keeps its
		// own time. For example, key k and id 5 give categoryclassIdk5.
		long time = getLastTime("categoryclassId" + request.config.key
				+ request.config.id);
		if (time != -1) {
			apiReq.addParam("stampTime", String.valueOf(time));
		}
		apiReq.addParam("classId", request.config.id);
		apiReq.addParam("classType", request.config.key);
		apiReq.addParam("page", String.valueOf(request.getPage()));
		apiReq.addParam("pageSize", String.valueOf(request.config.pageSize));
		apiReq.addParam("density", String.valueOf(DeviceInfo.densityDpi));

		request.state = apiReq.execute();
		if (request.state == ResultCode.OK) {
			JSONObject json = apiReq.getJson();
			if (json != null) {
				result = GameInfo.fromJson(json);
				if (result != null && result.length != 0) {
					try {

						// A caching failure is logged and does not stop the list from being
						// stored.
						cacheGameInfos(result);

					} catch (Exception e) {

						GameLog.error("update game info error", "", e);

					}

					SqlBatch batch = new SqlBatch(request.context);
					Category cate;
					// On page 1 the category header from the same JSON is upserted, and a parse
					// failure there is ignored. The old rows for this class and type are deleted
					// before the new ones go in, so page 1 replaces the list and later pages
					// extend it.
					if (request.getPage() == 1) {
						try {
							cate = new Category(json);
							batch.enqueue(cate.toInsertArgs());
						} catch (Exception e) {

							e.printStackTrace();
						}
						batch.enqueue(
								"delete from category_list where class_id=?"
										+ " and type=?",
								new Object[] { request.config.id,
										request.config.key });
					}
					for (GameInfo gameInfo : result) {
						batch.enqueue(
								"insert into category_list(class_id, game_id,type,summary,intime)values(?,?,?,?,?);",
								new Object[] { request.config.id, gameInfo.gameId,
										request.config.key, gameInfo.summary,
										gameInfo.intime });
					}
					if (batch.apply()) {
						try {
							// When lastTime is missing, the time is not saved, but the games are
							// still returned.
							long lastTime = json.getLong("lastTime");
							saveLastTime("categoryclassId" + request.config.key
									+ request.config.id, lastTime);
						} catch (JSONException e) {

						}
					} else {
						result = null;
					}

				} else {
					// A null or empty game list is reported as null.
					result = null;
				}
			}

		}

		return result;
	}

	public GameInfo[] queryCategoryGamesFromDb() {

		GameInfo[] result = null;
		Cursor cur = request.context.getContentResolver().query(
				CategoryListUri.CONTENT_URI, DbColumns.gameDetailColumns,
				"class_id=? and type=? " + getLimitClause(),
				new String[] { request.config.id, request.config.key }, null);

		if (cur != null) {
			if (!cur.moveToFirst()) {

				cur.close();
			} else {
				if (cur.getCount() == 0) {

					cur.close();
				} else {

					ArrayList<GameInfo> list = new ArrayList<GameInfo>(
							cur.getCount());
					do {
						GameInfo info = null;
						try {
							info = new GameInfo(request.context, cur);
							// Indices 4 and 5 of the gameDetailColumns projection hold this list's
							// own summary and intime, which are set on the GameInfo after it is
							// built.
							info.summary = cur.getString(4);
							info.intime = cur.getLong(5);
						} catch (Exception e) {
							e.printStackTrace();
						}
						list.add(info);
					} while (cur.moveToNext());

					cur.close();
					result = list.toArray(new GameInfo[0]);

				}

			}

		}

		return result;
	}

	@Override
	Object getExtra() {
		return null;
	}

}
