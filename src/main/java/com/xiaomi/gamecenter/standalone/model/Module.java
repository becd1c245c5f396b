/*
 * Parses one module entry from JSON, taking modId from the outer object and the name, picture,
 * action URL and change count from the first element of its module array.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Module {
	public int changeCount=0;
	

	int modId;
	public String modName;
	public String modPic;
	public String modActionUrl;

	Module(JSONObject json) throws JSONException {
		modId = json.getInt("modId");
		// An empty module array throws. Only element 0 is read and any later elements are ignored.
		// changeCnt is optional and defaults to 0.
		JSONArray modules = json.getJSONArray("module");
		if (modules == null || modules.length() == 0) {
			throw new JSONException("module is empty");
		}

		json = modules.getJSONObject(0);
		modName = json.getString("modName");
		modPic = json.getString("modPic");
		modActionUrl = json.getString("modActionUrl");
		changeCount = json.optInt("changeCnt");
	}
}
