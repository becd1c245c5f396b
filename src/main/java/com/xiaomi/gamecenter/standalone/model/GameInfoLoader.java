/*
 * Loads a single game's details by config.id, locally from the game table through the content
 * resolver and remotely from the game info API. The remote call sends the stored stampTime when
 * there is one, and it writes the fetched game back to the table so the next local load finds it.
 * Both paths wrap the result in a one-element array or return null.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.GameUri;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

final class GameInfoLoader extends BaseLoader {
	public GameInfoLoader(DataRequest request) {
		super(request);
	}

	public GameInfo queryGameInfo(String appId) {
		GameInfo gameInfo = null;
		Cursor cursor = request.context.getContentResolver().query(GameUri.CONTENT_URI, DbColumns.gameColumns,
		        "game_id=?", new String[] { appId }, null);
		try {
			if (cursor.moveToFirst()) {
				gameInfo = new GameInfo(request.context, cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return gameInfo;
	}

	@Override
	Object[] loadLocal() {
		GameInfo gameInfo = queryGameInfo(request.config.id);
		if (gameInfo == null) {
			return null;
		}
		return new GameInfo[] { gameInfo };
	}

	public GameInfo fetchGameInfo(String gameId) {
		// The stored copy, if any, supplies the stamp time sent with the request.
		GameInfo gameInfo = GameInfo.query(request.context, gameId);
		long timeStampLocal = 0;
		if (gameInfo != null) {
			timeStampLocal = gameInfo.stampTime;
		}

		ApiRequest apiRequest = new ApiRequest(ApiUrls.gameInfoUrl);
		apiRequest.setUseGet(true);
		apiRequest.setAddCommonParams(true);
		apiRequest.addParam("gameId", gameId);
		apiRequest.addParam("screenType", "middle");
		apiRequest.addParam("density", String.valueOf(DeviceInfo.densityDpi));
		// A value of 0 means there is no stored copy or no stamp, and then the parameter is
		// omitted.
		if (timeStampLocal > 0) {
			apiRequest.addParam("stampTime", "" + timeStampLocal);
		}
		GameInfo info = null;
		if (apiRequest != null) {
			ResultCode resultCode = apiRequest.execute();
			request.state = resultCode;
			if (resultCode == ResultCode.OK) {
				JSONObject result = apiRequest.getResult();
				try {
					// A response that cannot be built into a GameInfo is handled like a failed
					// fetch and returns null.
					info = new GameInfo(result);
				} catch (Exception e) {
					e.printStackTrace();
					info = null;
				}

			}
		}

		if (info == null) {
			return null;
		}

		// The fetched game is written as one insert statement before it is returned.
		SqlBatch batch = new SqlBatch(request.context);
		batch.enqueue(info.toInsertStatement());
		batch.apply();

		return info;
	}

	@Override
	Object[] loadRemote() {
		GameInfo gameInfo = fetchGameInfo(request.config.id);
		if (gameInfo == null) {
			return null;
		}
		return new GameInfo[] { gameInfo };
	}

	@Override
	Object getExtra() {
		return null;
	}
}
