/*
 * Wraps the answer's JSON object and reads every field from it on demand with optString or
 * optBoolean, so a missing key gives "" or false. It is parcelled as its JSON text. The
 * constructor reads that text back, and getVersionInfo returns the same text.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A newer client offered by the upgrade service: the "vn" object of its answer, kept as it came.
 */
public class Upgrade_Result implements Parcelable {
	public static final Parcelable.Creator CREATOR = new UpgradeResultCreator();

	private JSONObject json;

	public Upgrade_Result(JSONObject json) {
		this.json = json;
	}

	Upgrade_Result(Parcel parcel) {
		try {
			// Reads the text that writeToParcel wrote. Unparsable text gives an empty object, so
			// every getter then returns "" or false.
			json = new JSONObject(parcel.readString());
		} catch (JSONException e) {
			json = new JSONObject();
		}
	}

	public String getVersion() {
		return json.optString("version");
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getContent() {
		return json.optString("content");
	}

	public String getUpgradeInfo() {
		// Alias of getContent; both read "content".
		return getContent();
	}

	/**
	 * The APK's size in bytes, as decimal text.
	 */
	public String getSize() {
		return json.optString("size");
	}

	public String getApkUrl() {
		return json.optString("url");
	}

	public String getUrl() {
		// Alias of getApkUrl; both read "url".
		return getApkUrl();
	}

	public String getApkMd5() {
		return json.optString("md5");
	}

	public boolean getForceUpdate() {
		// False when "force" is missing or is not a boolean.
		return json.optBoolean("force");
	}

	/**
	 * The whole "vn" object as JSON text, which new Upgrade_Result(new JSONObject(text)) reads back.
	 */
	public String getVersionInfo() {
		return json.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(json.toString());
	}
}
