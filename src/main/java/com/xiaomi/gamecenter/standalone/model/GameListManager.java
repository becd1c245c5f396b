/*
 * Keeps the local_game table in step with the server. syncGameUpList uploads request parameters
 * and splits the reply into two game lists: type 1 rows from the "gameUpList" array and type 0
 * rows from GameInfo4New.parseGameList. It compares the type 1 list with what is stored, then
 * rewrites both lists in one batch and stores each game's details. getLocalGames reads the stored
 * type 1 list by collecting game ids from local_game and then loading full rows from the game
 * table.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.GameUri;
import com.xiaomi.gamecenter.standalone.db.LocalGameUri;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;
import com.xiaomi.gamecenter.standalone.protocol.RequestLauncher;

public final class GameListManager {
	/**
	 * Returns 1 when the new list holds a game missing from the local list, or one present with a
	 * different version code. Returns 0 when both hold the same games, and -1 when every new game
	 * is stored but the counts differ. Example: new {A v2} against local {A v1} gives 1; new {A
	 * v1} against local {A v1, B v1} gives -1; null against an empty array gives 0.
	 */
	private static int compareGameLists(GameInfo[] newGames,
			GameInfo[] localGames) {
		if (newGames == null && localGames == null)
			return 0;
		if (localGames == null) {
			if (newGames.length > 0) {
				return 1;
			} else {
				return 0;
			}
		}
		if (newGames != null) {
			for (GameInfo g1 : newGames) {
				boolean contained = false;
				for (GameInfo g2 : localGames) {
					// Null local entries come from rows that getLocalGames failed to parse, and
					// they are passed over.
					if (g2 != null && TextUtils.equals(g1.getGameId(), g2.getGameId())) {
						if (g1.getVersionCode() != g2.getVersionCode()) {
							return 1;
						}
						contained = true;
					}
				}
				if (contained == false) {
					return 1;
				}
			}
			// Equality is decided by counts, so duplicates in either list can shift the result.
			if (newGames.length == localGames.length) {
				return 0;
			} else {
				return -1;
			}
		} else {
			if (localGames.length > 0) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * The list elements must be RequestParams, since toArray into a RequestParams[] throws
	 * otherwise. Returns null for a missing context, an empty list or a failed upload; otherwise
	 * returns a Pair of the comparison result and the parsed type 1 games, which may be null.
	 */
	public static Pair syncGameUpList(Context context, ArrayList appIds) {
		if (null == context) {
			return null;
		}
		if (null == appIds || 0 == appIds.size()) {
			return null;
		}
		JSONObject json = (JSONObject) RequestLauncher.uploadPackages(context,
				(RequestParams[]) appIds.toArray(new RequestParams[0])).first;
		if (null == json) {
			return null;
		}
		JSONArray jsonArray = json.optJSONArray("gameUpList");
		GameInfo[] newGames = GameInfo4New.parseGameList(json);
		GameInfo[] games = null;
		if (null != jsonArray && jsonArray.length() > 0) {
			ArrayList<GameInfo> list = new ArrayList<GameInfo>(jsonArray
					.length());
			for (int i = 0; i < jsonArray.length(); ++i) {
				try {
					// An entry that fails to parse is printed and left out.
					GameInfo info = new GameInfo(jsonArray.getJSONObject(i));
					list.add(info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			games = list.toArray(new GameInfo[0]);
		}
		// The local list is read before the batch is applied, so the comparison sees the previous
		// contents.
		GameInfo[] localGames = getLocalGames(context);
		int ret = compareGameLists(games, localGames);
		SqlBatch batch = new SqlBatch(context);
		// Each type's rows are cleared before re-insertion in the same batch, so a type with no
		// new games ends up empty.
		String sql = "delete from local_game where type=?;";
		batch.enqueue(sql, new Object[] { "1" });
		if (null != games && games.length > 0) {
			int num = games.length;
			for (int i = 0; i < num; i++) {
				GameInfo info = games[i];
				String sql2 = "insert into local_game(game_id,package_name,type,app_sign_hash)values(?,?,?,?);";
				batch.enqueue(sql2, new Object[] { info.gameId, info.packageName, 1,
						info.getAppSignHash() });
			}
		}
		sql = "delete from local_game where type=?;";
		batch.enqueue(sql, new Object[] { "0" });
		if (newGames != null && newGames.length > 0) {
			if (null != newGames) {
				for (GameInfo game : newGames) {
					String sql2 = "insert into local_game(game_id,package_name,type,app_sign_hash)values(?,?,?,?);";
					batch.enqueue(sql2, new Object[] { game.gameId, game.packageName, 0,
							game.getAppSignHash() });
				}
			}
		}
		batch.apply();
		try {
			// Game details are written only after the local_game batch; a failure here is printed
			// and does not stop the change notification.
			deleteGameInfos(context, games);
			deleteGameInfos(context, newGames);
		} catch (Exception e) {
			e.printStackTrace();
		}
		context.getContentResolver().notifyChange(LocalGameUri.CONTENT_URI,
				null);
		return new Pair(ret, games);
	}

	/**
	 * Enqueues each game's own insert statement and applies them all as one batch; null or empty
	 * input does nothing.
	 */
	private static void deleteGameInfos(Context context, GameInfo[] gameInfos) {
		if (context == null || gameInfos == null || gameInfos.length == 0)
			return;
		SqlBatch batch = new SqlBatch(context);
		for (GameInfo gameInfo : gameInfos) {
			batch.enqueue(gameInfo.toInsertStatement());
		}
		batch.apply();
	}

	public static GameInfo[] getLocalGames(Context context) {
		if (null == context) {
			return null;
		}
		ContentResolver resolver = context.getContentResolver();
		String[] columns = { "game_id" };
		String selection = "type=1";
		String[] selectionArgs = null;
		Cursor cursor = resolver.query(LocalGameUri.CONTENT_URI, columns,
				selection, selectionArgs, null);
		if (null == cursor) {
			return null;
		}
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		// Ids are joined unquoted into an IN clause: ids 12 and 34 become game_id in(12,34). Empty
		// ids are skipped, and if none remain the method returns null.
		StringBuffer sb = new StringBuffer();
		do {
			String temp = cursor.getString(0);
			if (!TextUtils.isEmpty(temp)) {
				sb.append(temp);
				sb.append(",");
			}
		} while (cursor.moveToNext());
		if (sb.length() == 0) {
			return null;
		}
		sb.deleteCharAt(sb.length() - 1);
		if (null != cursor) {
			cursor.close();
		}
		columns = DbColumns.gameColumns;
		selection = "game_id in(" + sb.toString() + ")";
		selectionArgs = null;
		cursor = resolver.query(GameUri.CONTENT_URI, columns, selection,
				selectionArgs, null);
		if (null == cursor) {
			return null;
		}
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		ArrayList<GameInfo> list = new ArrayList<GameInfo>();
		try {
			do {
				GameInfo info = null;
				try {
					info = new GameInfo(context, cursor);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A row that fails to parse is added as null, so the array keeps one slot per row.
				list.add(info);
			} while (cursor.moveToNext());
		} finally {
			cursor.close();
		}
		return list.toArray(new GameInfo[0]);
	}

	/**
	 * Uses the same two-step lookup as getLocalGames, but over every local_game row regardless of
	 * type.
	 */
	public static GameInfo[] getAllLocalGames(Context context) {
		if (null == context) {
			return null;
		}
		ContentResolver resolver = context.getContentResolver();
		String[] columns = { "game_id" };
		String selection = null;
		String[] selectionArgs = null;
		Cursor cursor = resolver.query(LocalGameUri.CONTENT_URI, columns,
				selection, selectionArgs, null);
		if (null == cursor) {
			return null;
		}
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		StringBuffer sb = new StringBuffer();
		do {
			String temp = cursor.getString(0);
			if (!TextUtils.isEmpty(temp)) {
				sb.append(temp);
				sb.append(",");
			}
		} while (cursor.moveToNext());
		if (sb.length() == 0) {
			return null;
		}
		sb.deleteCharAt(sb.length() - 1);
		if (null != cursor) {
			cursor.close();
		}
		columns = DbColumns.gameColumns;
		selection = "game_id in(" + sb.toString() + ")";
		selectionArgs = null;
		cursor = resolver.query(GameUri.CONTENT_URI, columns, selection,
				selectionArgs, null);
		if (null == cursor) {
			return null;
		}
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		ArrayList<GameInfo> list = new ArrayList<GameInfo>();
		try {
			do {
				GameInfo info = null;
				try {
					info = new GameInfo(context, cursor);
				} catch (Exception e) {
					e.printStackTrace();
				}
				list.add(info);
			} while (cursor.moveToNext());
		} finally {
			cursor.close();
		}
		return list.toArray(new GameInfo[0]);
	}
}
