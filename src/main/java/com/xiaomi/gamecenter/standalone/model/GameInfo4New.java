/*
 * Extends GameInfo with a selected flag taken from isSelect, which is true only when that value
 * equals 1, and parses a list of such games from a server response.
 */
package com.xiaomi.gamecenter.standalone.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameInfo4New extends GameInfo {
	private boolean selected;

	GameInfo4New(JSONObject json) throws JSONException {
		super(json);
		selected = (json.optInt("isSelect") == 1);
	}

	/**
	 * Returns null when gameList is missing or empty. Entries that fail to parse are skipped, so
	 * the array can be shorter than the JSON list.
	 */
	public static GameInfo4New[] parseGameList(JSONObject jsonDataObj) {
		JSONArray ja;
		try {
			ja = jsonDataObj.getJSONArray("gameList");
		} catch (JSONException e) {
			return null;
		}
		GameInfo4New[] gins = null;
		int length = ja.length();
		if (length > 0) {
			ArrayList<GameInfo4New> ginList = new ArrayList<GameInfo4New>(
					length);
			GameInfo4New gin;
			for (int i = 0; i < length; i++) {
				try {
					gin = new GameInfo4New(ja.getJSONObject(i));
					ginList.add(gin);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			gins = ginList.toArray(new GameInfo4New[0]);
		}
		return gins;
	}

}
