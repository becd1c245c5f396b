/*
 * Holds a picture URL and an action URL, which Recommend fills in directly when it parses picture
 * entries.
 */
package com.xiaomi.gamecenter.standalone.model;

public class PicInfo{
	String picUrl;
	String actionUrl;
	public String getPicUrl() {
		return picUrl;
	}
	public String getActionUrl() {
		return actionUrl;
	}
}
