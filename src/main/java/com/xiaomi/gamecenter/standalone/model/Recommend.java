/*
 * Represents one recommendation slot whose objType decides what objData holds: a GameInfo for
 * game, a PicList for double and single, and nothing for other types. Entries come from the server
 * JSON or from recommend rows whose extra columns follow the game columns, and toInsertArgs writes
 * them back. For picture types, objValue carries the raw JSON array text, which is encoded with
 * Base64Codec when stored and decoded when read, so both sides must use the same codec.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.xiaomi.gamecenter.standalone.db.DbColumns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Codec;

public final class Recommend {
	String objType;
	private String objValue;
	Object objData;

	/**
	 * Extra columns follow the game columns: +0 type, +1 value, +2 summary, +3 intime. For "game",
	 * the value is a game id looked up in the db. For "double" and "single", it is
	 * Base64Codec-encoded JSON of picture entries. Other types leave objData null.
	 */
	public Recommend(Context context, Cursor cur) throws JSONException {
		objType = cur.getString(DbColumns.gameColumns.length + 0);
		if ("game".equals(objType)) {

			// The stored value is a game id. GameInfo.query loads the game, and the recommend
			// row's own summary and intime are then set on it.
			objValue = new String(cur.getString(DbColumns.gameColumns.length + 1));
			objData = GameInfo.query(context, objValue);
			((GameInfo) objData).summary = cur.getString(DbColumns.gameColumns.length + 2);
			((GameInfo) objData).intime = cur.getLong(DbColumns.gameColumns.length + 3);

		} else if ("double".equals(objType) || "single".equals(objType)) {
			objValue = new String(Base64Codec
					.decode(cur.getString(DbColumns.gameColumns.length + 1)));
			// Every picture entry needs both picUrl and actionUrl. A missing key throws
			// JSONException out of the constructor.
			JSONArray objArray = new JSONArray(objValue);
			PicInfo picInfo;
			JSONObject objJosn;
			int len = objArray.length();
			PicList picList = new PicList();
			for (int i = 0; i < len; i++) {
				picInfo = new PicInfo();
				objJosn = objArray.getJSONObject(i);
				picInfo.picUrl = objJosn.getString("picUrl");
				picInfo.actionUrl = objJosn.getString("actionUrl");
				picList.pics.add(picInfo);
			}
			objData = picList;
		}
	}

	Recommend(JSONObject json) throws JSONException {
		objType = json.getString("objType");

		JSONArray objArray = json.getJSONArray("obj");
		if ("game".equals(objType)) {
			// A game uses only the first element of obj. Its gameId becomes objValue, so the row
			// stores the id rather than the whole game.
			objData = new GameInfo(objArray.getJSONObject(0));
			objValue = ((GameInfo) objData).gameId;
		} else if ("double".equals(objType) || "single".equals(objType)) {
			JSONObject objJosn;
			int len = objArray.length();
			PicInfo picInfo;
			// The array text is kept as objValue so toInsertArgs can store its Base64Codec form
			// and the cursor constructor can parse it again.
			objValue = objArray.toString();
			PicList picList = new PicList();
			for (int i = 0; i < len; i++) {
				picInfo = new PicInfo();
				objJosn = objArray.getJSONObject(i);
				picInfo.picUrl = objJosn.getString("picUrl");
				picInfo.actionUrl = objJosn.getString("actionUrl");
				picList.pics.add(picInfo);
			}
			objData = picList;
		}
	}

	/**
	 * Returns null for an empty cursor and leaves the cursor open. One row that throws aborts the
	 * whole conversion.
	 */
	static Recommend[] fromCursor(Context context, Cursor cur)
			throws JSONException {
		if (!cur.moveToFirst()) {
			return null;
		}

		ArrayList<Recommend> list = new ArrayList<Recommend>(cur.getCount());
		do {
			list.add(new Recommend(context, cur));
		} while (cur.moveToNext());
		return list.toArray(new Recommend[0]);
	}

	/**
	 * Entries are read from objList, and any entry that fails throws for the whole list.
	 */
	static Recommend[] fromJson(JSONObject json) throws JSONException {
		JSONArray rankList = json.getJSONArray("objList");
		ArrayList<Recommend> list = new ArrayList<Recommend>(rankList.length());
		for (int i = 0; i < rankList.length(); i++) {
			list.add(new Recommend(rankList.getJSONObject(i)));
		}
		return list.toArray(new Recommend[0]);
	}

	/**
	 * OR IGNORE keeps an existing row. Game values are stored as-is, other types are
	 * Base64Codec-encoded, and summary and intime come only from a GameInfo.
	 */
	public Pair toInsertArgs() {
		return new Pair(
				"insert OR IGNORE into recommend (mod_type,mod_name,summary,intime)values(?,?,?,?);",
				new Object[] {
						objType,
						TextUtils.equals(objType, "game") ? objValue : new String(Base64Codec
								.encode(objValue.getBytes())),
						(objData != null && objData instanceof GameInfo) ? ((GameInfo) objData)
								.getSummary() : "",
						(objData != null && objData instanceof GameInfo) ? ((GameInfo) objData).intime
								: 0L });
	}

	public String getObjType() {
		return objType;
	}

	public Object getObj() {
		return objData;
	}
}
