/*
 * Reads one notice from its JSON object; the fields never change after construction.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "frontTask" of an openApp answer: a notice to show, and what tapping it opens.
 */
public class FrontTask {
	private String id;
	private String title;
	private String content;
	private String url;
	private String actionType;
	private String displayType;

	public FrontTask(JSONObject obj) throws JSONException {
		// getString throws JSONException when taskId, display or actionType is missing, so the
		// whole object fails to build. The optString fields become "" when absent.
		id = obj.getString("taskId");
		displayType = obj.getString("display");
		actionType = obj.getString("actionType");
		title = obj.optString("title");
		content = obj.optString("content");
		url = obj.optString("url");
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getActionType() {
		return actionType;
	}

	public String getDisplayType() {
		return displayType;
	}
}
