/*
 * Holds one game category and moves it between three forms: a server JSON object, a category row
 * read through a Cursor, and an insert-or-replace statement with bind values. Lists come from
 * fromJson or fromCursor, which skip any entry that fails to build. A single record comes from the
 * public constructor, which looks it up by class_id. The icon and picture-list text are stored
 * encoded through ContextUtils and decoded when read back, so toInsertArgs and readFromCursor must
 * stay paired.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.xiaomi.gamecenter.standalone.db.CategoryUri;
import com.xiaomi.gamecenter.standalone.db.DbColumns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextUtils;

public final class Category {
	String categoryId = "";
	String categoryName = "";
	String classId = "";
	String className = "";
	String classIntro = "";
	String icon = "";

	long updateTime;

	boolean hasChild = false;
	boolean installAll = false;
	int gameCount = 0;
	String picListJson = "";
	String summary = "";
	String hdIcon = "";
	ArrayList picList = new ArrayList();

	/**
	 * Reads the first row that matches classid. The cursor is closed on both paths, and an unknown
	 * classid raises IllegalArgumentException rather than giving an empty object.
	 */
	public Category(Context context, String classid) {
		Cursor cur = context.getContentResolver().query(
				CategoryUri.CONTENT_URI, DbColumns.categoryColumns, "class_id=?",
				new String[] { classid }, null);
		if (!cur.moveToFirst()) {
			cur.close();
			throw new IllegalArgumentException("Category not Found by "
					+ classid);
		}

		readFromCursor(cur);
		cur.close();
	}

	Category(Cursor cur) {
		this.readFromCursor(cur);
	}

	/**
	 * An entry is rejected with JSONException when categoryId, the trimmed classId or className is
	 * empty. The flags are true only for the integer 1, so 0, 2 or an absent key all give false.
	 * One bad picList entry keeps the raw picListJson but empties picList, so the pictures load
	 * all or nothing.
	 */
	Category(JSONObject json) throws JSONException {
		categoryId = json.optString("categoryId");
		if (TextUtils.isEmpty(categoryId)) {
			throw new JSONException("category id is empty");
		}

		categoryName = json.optString("categoryName").trim();
		classId = json.optString("classId").trim();
		className = json.optString("className");
		classIntro = json.optString("classIntr");
		updateTime = json.optLong("updateTime");
		installAll = (json.optInt("installAll") == 1);
		hasChild = (json.optInt("hasChild") == 1);

		summary = json.optString("summary");
		hdIcon = json.optString("hdicon");
		icon = json.optString("icon");

		if (TextUtils.isEmpty(className) || TextUtils.isEmpty(classId)) {
			throw new JSONException("category id is empty");
		}

		gameCount = json.optInt("gameCount", 0);

		JSONArray tmpJsonArray = json.optJSONArray("picList");
		if (tmpJsonArray != null) {
			try {
				picListJson = tmpJsonArray.toString();
				for (int j = 0; j < tmpJsonArray.length(); j++) {
					picList.add(new BannerInfo(tmpJsonArray.getJSONObject(j)));
				}
			} catch (Exception e) {
				e.printStackTrace();
				picList.clear();
			}
		}
	}

	/**
	 * Returns null for a null or empty cursor. Rows whose readFromCursor throws, such as a row
	 * with an empty id, are dropped, so the array can be shorter than getCount or even empty. The
	 * cursor is left open for the caller to close.
	 */
	public static Category[] fromCursor(Cursor cur) {
		if (cur == null || !cur.moveToFirst()) {
			return null;
		}

		ArrayList<Category> list = new ArrayList<Category>(cur.getCount());

		do {
			Category cate = null;
			try {
				cate = new Category(cur);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cate != null) {
				list.add(cate);
			}
		} while (cur.moveToNext());

		return list.toArray(new Category[0]);
	}

	/**
	 * Returns null when cateList is missing, is not an array or is empty.
	 */
	public static Category[] fromJson(JSONObject json) {
		JSONArray cateList = null;
		try {
			cateList = json.getJSONArray("cateList");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cateList == null || cateList.length() == 0) {
			return null;
		}
		ArrayList<Category> list = new ArrayList<Category>(cateList.length());
		Category cate = null;
		for (int i = 0; i < cateList.length(); i++) {
			try {
				cate = new Category(cateList.getJSONObject(i));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (cate != null) {
				list.add(cate);
			}
			// Resetting here stops an entry whose constructor throws from adding the previous
			// category a second time.
			cate = null;
		}
		return list.toArray(new Category[0]);
	}

	/**
	 * The thirteen bind values line up with the column list by position, so the two must change
	 * together. Booleans are written as 1 or 0, and a null summary is stored as an empty string.
	 */
	public Pair toInsertArgs() {
		return new Pair(
				"insert or replace into category("
						+ "category_id, name, class_id, class_intr, class_name,update_time, cat_img_url, "
						+ "install_all, has_child,gamecount, summary,recommend,hdicon" + ")"
						+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?);"
				,
				new Object[] { categoryId, categoryName, classId, classIntro,
						className, updateTime, ContextUtils.encode(icon),
						installAll ? 1 : 0, hasChild == false ? 0 : 1,
						gameCount, summary == null ? "" : summary, ContextUtils.encode(picListJson),hdIcon });
	}

	/**
	 * Columns are read by fixed index, so callers must pass the DbColumns.categoryColumns
	 * projection in its own order. An empty id throws NullPointerException, which fromCursor
	 * catches in order to skip the row.
	 */
	void readFromCursor(Cursor cur) {
		String id = cur.getString(0);
		if (TextUtils.isEmpty(id)) {
			throw new NullPointerException(
					"[Category] Cursor : id is null or empty");
		}
		classId = cur.getString(2);
		categoryId = id;
		categoryName = cur.getString(1);
		className = cur.getString(4);
		classIntro = cur.getString(3);
		updateTime = cur.getLong(5);
		installAll = cur.getInt(7) == 1;
		hasChild = cur.getInt(8) == 1;
		String tmpString = cur.getString(6);
		if (tmpString != null) {
			icon = ContextUtils.decode(tmpString);
		} else {
			icon = "";
		}
		gameCount = cur.getInt(9);
		picListJson = cur.getString(10);
		summary = cur.getString(11);
		// Stored text is encoded with ContextUtils.encode, so it is decoded before JSON
		// parsing. A parse failure leaves picList empty.
		if (!TextUtils.isEmpty(picListJson)) {
			picListJson = ContextUtils.decode(picListJson);

			try {
				JSONArray array = new JSONArray(picListJson);
				for (int j = 0; j < array.length(); j++) {
					picList.add(new BannerInfo(array.getJSONObject(j)));
				}
			} catch (Exception e) {
				e.printStackTrace();
				picList.clear();
			}
		}
		hdIcon = cur.getString(12);
	}

	public BannerInfo[] getPicList() {
		return (BannerInfo[]) picList.toArray(new BannerInfo[] {});
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getIcon() {
		return icon;
	}

	public boolean isInstallAll() {
		return installAll;
	}

	public int getGameCount() {
		return gameCount;
	}

	public String getSummary() {
		return summary;
	}

	public boolean isTopClass() {
		return TextUtils.equals(classId, "2000016");
	}

	/**
	 * Any id that starts with 20000 matches, so the top-class id 2000016 also counts as a subclass
	 * under this test.
	 */
	public boolean isSubClass() {
		return classId.startsWith("20000");
	}

	public String getHdIcon() {
		return hdIcon;
	}
}
