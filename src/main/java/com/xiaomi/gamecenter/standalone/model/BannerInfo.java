/*
 * Holds one banner's picture URL and action URL, both read in the constructor; getString throws
 * JSONException if either key is missing, so no banner is built half-filled.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfo {
	private String picUrl;
	private String actionUrl;

	public BannerInfo(JSONObject jsonObject) throws JSONException {
		this.picUrl = jsonObject.getString("picUrl");
		this.actionUrl = jsonObject.getString("actionUrl");
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getActionUrl() {
		return actionUrl;
	}

}
