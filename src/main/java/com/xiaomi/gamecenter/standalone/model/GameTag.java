/*
 * Reads a tag entry's URL, title, publish time and two integer fields from JSON, and keeps the
 * object.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONObject;

public final class GameTag {
	private JSONObject json;

	private String url;
	private String title;
	private String pubTime;
	private int tag;
	private int tagPoi;
	public GameTag(JSONObject json) {
		this.json = json;
		// optInt and optString give 0 and the empty string when a key is absent, so construction
		// never fails on missing fields.
		this.tag=json.optInt("tag"); 
		this.tagPoi=json.optInt("tagPoi");
		this.url = json.optString("tagUrl");
		this.title = json.optString("tagTitle");
		this.pubTime = json.optString("tagPubTime");
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getPubTime() {
		return pubTime;
	}

	public int getTag(){
		return this.tag;
	}
	
	public int getTagPoi(){
		return this.tagPoi;
	}
}
