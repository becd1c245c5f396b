/*
 * Holds one subject record, built from a content-provider row looked up by id, from the current
 * row of a cursor, or from one JSON object of a subject list. The static fromCursor and fromJson
 * helpers read whole cursors and lists into arrays. toInsertArgs turns an instance back into an
 * insert-or-replace statement with bound arguments. The picture URL is decoded with ContextUtils
 * when read from the database and encoded when written, while JSON values are taken as they come.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.SubjectUri;

import unnamed.ContextUtils;

public class Subject {
	
	/**
	 * Reads only the first row matching sub_id and closes the cursor on both branches; when no row
	 * matches it throws IllegalArgumentException.
	 */
	public Subject(Context context, String subId) {
		Cursor cursor = context.getContentResolver()
				.query(SubjectUri.uri, DbColumns.subjectColumns, "sub_id=?",
						new String[] { subId }, null);
		if (cursor.moveToFirst()) {
			this.subId = cursor.getString(0);
			this.subName = cursor.getString(1);
			this.subPicUrl = ContextUtils.decode(cursor.getString(2));
			this.introduction = cursor.getString(3);
			this.installAll = cursor.getInt(4) == 1;
			this.pubTime = cursor.getLong(5);
			this.subTpl = cursor.getInt(6);
			cursor.close();
		} else {
			cursor.close();
			throw new IllegalArgumentException("Subject not found by " + subId);
		}

	}

	/**
	 * Reads the row the cursor is positioned on, by column index 0 to 6, so the column order must
	 * match DbColumns.subjectColumns; install_all is true only when stored as 1.
	 */
	Subject(Cursor cursor) {
		this.subId = cursor.getString(0);
		this.subName = cursor.getString(1);
		this.subPicUrl = ContextUtils.decode(cursor.getString(2));
		this.introduction = cursor.getString(3);
		this.installAll = cursor.getInt(4) == 1;
		this.pubTime = cursor.getLong(5);
		this.subTpl = cursor.getInt(6);
	}

	/**
	 * subId, subName, subPicUrl and installAll are required and throw JSONException when missing;
	 * introduction, pubTime and subTpl fall back to an empty string, 0 and 0.
	 */
	Subject(JSONObject json) throws JSONException {
		this.subId = json.getString("subId");
		this.subName = json.getString("subName");
		this.subPicUrl = json.getString("subPicUrl");
		this.introduction = json.optString("introduction");
		this.installAll = (json.getInt("installAll") == 1);
		this.pubTime = json.optLong("pubTime");
		this.subTpl = json.optInt("subTpl");
	}

	/**
	 * Returns null rather than an empty array for a null or empty cursor, and leaves the cursor
	 * open for the caller.
	 */
	static Subject[] fromCursor(Cursor cursor) {
		if (cursor == null || !cursor.moveToFirst())
			return null;
		ArrayList<Subject> list = new ArrayList<Subject>(cursor.getCount());
		do {
			list.add(new Subject(cursor));
		} while (cursor.moveToNext());
		return list.toArray(new Subject[0]);
	}

	/**
	 * An empty subjectList gives an empty array, while one malformed element aborts the whole
	 * parse with JSONException.
	 */
	static Subject[] fromJson(JSONObject json) throws JSONException {
		JSONArray jsn_sub = json.getJSONArray("subjectList");
		if (jsn_sub == null)
			return null;
		int nsub = jsn_sub.length();
		ArrayList<Subject> list = new ArrayList<Subject>(nsub);
		for (int i = 0; i < nsub; ++i) {
			list.add(new Subject(jsn_sub.getJSONObject(i)));
		}
		return list.toArray(new Subject[0]);
	}
	
	/**
	 * The seven arguments follow the column order of the statement; a null introduction is stored
	 * as an empty string and installAll as 1 or 0, which is the form the cursor constructor reads
	 * back.
	 */
	public Pair toInsertArgs(){
		final String sql ="insert OR REPLACE into subject(sub_id,sub_name,sub_pic_url,"
				+ "description,install_all,intime,subTpl)values(?,?,?,?,?,?,?);";
		Object[] objs = new Object[] { subId,
				subName,
				ContextUtils.encode(subPicUrl),
				introduction == null ? "" : introduction,
				installAll ? 1 : 0,
				pubTime, subTpl };
		Pair pair = new Pair(sql, objs);
		return pair;
	}

	public String getSubId() {
		return subId;
	}

	public String getSubName() {
		return subName;
	}

	public String getSubPicUrl() {
		return subPicUrl;
	}

	public boolean isInstallAll() {
		return installAll;
	}

	public String getIntroduction() {
		return introduction;
	}

	public long getPubTime() {
		return pubTime;
	}

	public int getSubTpl() {
		return subTpl;
	}

	String subId;
	String subName;
	String subPicUrl;
	boolean installAll;
	String introduction;
	long pubTime;
	int subTpl;
}
