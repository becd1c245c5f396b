/*
 * Turns a JSON object into an object of the implementer's choosing.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONObject;

public interface JsonParser {

	public Object parseJson(JSONObject json);

}
