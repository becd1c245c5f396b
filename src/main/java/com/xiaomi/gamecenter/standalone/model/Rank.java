/*
 * Represents one ranking entry and moves it between server JSON, a database row and an insert
 * statement for the rank table. The icon is stored through ContextUtils.encode and decoded when
 * read back, so the cursor constructor and toInsertArgs must agree on it.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;
import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextUtils;

public class Rank {
	int rankId;
	String rankName;
	String icon;
	boolean installAll;

	/**
	 * Columns are read by position: 0 is the id, 1 the name, 2 the encoded icon and 3 the install
	 * flag, the same order the insert uses.
	 */
	Rank(Cursor cur) {
		rankId = cur.getInt(0);
		rankName = cur.getString(1);
		icon = ContextUtils.decode(cur.getString(2));
		installAll = cur.getInt(3) == 1;
	}

	Rank(JSONObject json) throws JSONException {
		rankId = json.getInt("rankId");
		rankName = json.getString("rankName");
		icon = json.optString("icon", "");
		installAll = (json.optInt("installAll") == 1);
	}

	/**
	 * Returns null for an empty cursor and leaves the cursor open. A failing row is not skipped;
	 * its exception propagates.
	 */
	static Rank[] fromCursor(Cursor cur) {
		if (!cur.moveToFirst()) {
			return null;
		}

		ArrayList<Rank> list = new ArrayList<Rank>(cur.getCount());
		do {
			list.add(new Rank(cur));
		} while (cur.moveToNext());
		return list.toArray(new Rank[0]);
	}

	/**
	 * A missing rankList, or any entry that lacks rankId or rankName, throws, so one bad entry
	 * fails the whole list.
	 */
	static Rank[] fromJson(JSONObject json) throws JSONException {
		JSONArray rankList = json.getJSONArray("rankList");
		ArrayList<Rank> list = new ArrayList<Rank>(rankList.length());
		for (int i = 0; i < rankList.length(); i++) {
			list.add(new Rank(rankList.getJSONObject(i)));
		}
		return list.toArray(new Rank[0]);
	}

	/**
	 * <code>insert OR replace into rank (rank_id,rank_name,icon,install_all)values(?,?,?,?);</code>
	 */
	public Pair toInsertArgs() {
		// install_all is written as 1 or 0, which matches the == 1 test used when it is read back.
		return new Pair(
				"insert OR replace into rank (rank_id,rank_name,icon,install_all)values(?,?,?,?);",
				new Object[] { rankId, rankName, ContextUtils.encode(icon),
						installAll ? 1 : 0 });
	}

	public int getRankId() {
		return rankId;
	}

	public String getRankName() {
		return rankName;
	}
}
