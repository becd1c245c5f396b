/*
 * Holds one background task parsed from a server JSON object. PushNotificationTask reads its type,
 * id, link and image address to decide whether to fetch an advertisement.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class BackstageTask {
	private String taskId;
	private String taskType;
	private String display;
	private String url;
	private String adImgUrl;

	/**
	 * taskId and taskType are required and throw JSONException when absent; the other keys fall
	 * back to an empty string through optString.
	 */
	public BackstageTask(JSONObject obj) throws JSONException {
		taskId = obj.getString("taskId");
		taskType = obj.getString("taskType");
		display = obj.optString("display");
		url = obj.optString("url");
		adImgUrl = obj.optString("adImgUrl");
	}

	public String getTaskId() {
		return taskId;
	}

	public String getTaskType() {
		return taskType;
	}

	public String getUrl() {
		return url;
	}

	public String getAdImgUrl() {
		return adImgUrl;
	}
}
