/*
 * Reads a tab's name and URL from its JSON object and keeps the object; a missing key gives an
 * empty string.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONObject;

public final class GameTab {

	private JSONObject json;

	private String name;
	private String url;

	public GameTab(JSONObject json) {
		this.json = json;
		this.name = json.optString("tabName");
		this.url = json.optString("tabUrl");
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

}
