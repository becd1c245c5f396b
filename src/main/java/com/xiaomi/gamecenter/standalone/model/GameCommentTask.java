/*
 * Loads the comment summary of one app, named by request.config.id, either from the comment table
 * or from the comment service. loadLocal and loadRemote each wrap their single result in a
 * one-element array, or return null when nothing was found. A remote result is returned only after
 * both of its insert statements have been applied in one batch.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;

import com.xiaomi.gamecenter.standalone.db.CommentInfoUri;
import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

public class GameCommentTask extends BaseLoader {

	public GameCommentTask(DataRequest request) {
		super(request);
	}

	@Override
	Object[] loadLocal() {
		GameCommentInfo gameCommentInfo = queryCommentFromDb(request.config.id);
		return gameCommentInfo == null ? null
				: new GameCommentInfo[] { gameCommentInfo };
	}

	private GameCommentInfo queryCommentFromDb(String appId) {
		GameCommentInfo gameCommentInfo = null;
		Cursor cur = request.context.getContentResolver().query(
				CommentInfoUri.CONTENT_URI, DbColumns.commentInfoColumns,
				"app_id=?", new String[] { request.config.id }, null);

		if (cur != null) {

			try {
				// Only the first row is read, because the loop always breaks after one pass. The
				// finally block closes the cursor even on the early return.
				if (cur.getCount() == 0) {
					return null;
				}
				while (cur.moveToFirst()) {
					try {

						gameCommentInfo = new GameCommentInfo(cur);

					} catch (Exception e) {
						e.printStackTrace();
						break;
					}

					break;
				}
			} finally {

				cur.close();
			}
		}
		return gameCommentInfo;
	}

	@Override
	Object[] loadRemote() {
		GameCommentInfo gameCommentInfo = fetchComment(request.config.id);
		return gameCommentInfo == null ? null
				: new GameCommentInfo[] { gameCommentInfo };
	}

	private GameCommentInfo fetchComment(String appId) {
		String realUrl = buildCommentUrl();
		ApiRequest apiReq = new ApiRequest(realUrl);
		JSONObject json;
		apiReq.setAppendCommonParams(true);

		if (apiReq != null) {
			request.state = apiReq.execute();
			if (request.state == ResultCode.OK) {
				json = apiReq.getJson();
				try {
					GameCommentInfo gameCommentInfo = new GameCommentInfo(json);
					gameCommentInfo.setAppId(appId);
					SqlBatch batch = new SqlBatch(request.context);
					// Both statements go into one batch. If apply fails, the parsed info is
					// dropped and null is returned.
					batch.enqueue(gameCommentInfo.toInsertArgs());
					batch.enqueue(gameCommentInfo.toDetailInsertArgs());
					if (batch.apply()) {
						return gameCommentInfo;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	private String buildCommentUrl() {
		String commentUrl = ApiUrls.commentBaseUrl;
		String str1 = request.config.id;
		String str2 = "&clientId=" + DeviceInfo.deviceId;
		String str3 = "&sdk=" + DeviceInfo.sdkVersion;
		String str4 = "&co=" + Locale.getDefault().getCountry();
		String str5 = "&la=" + Locale.getDefault().getLanguage();
		String str6 = "&os=" + DeviceInfo.romVersion;
		// The id sits in the path and page=0 opens the query string, giving commentBaseUrl + list/
		// + id + ?page=0&clientId=...&sdk=...&co=...&la=...&os=...
		String suffix = "?page=0";
		return commentUrl + "list/" + str1 + suffix + str2 + str3 + str4 + str5
				+ str6;
	}

	@Override
	Object getExtra() {
		return null;
	}

}
