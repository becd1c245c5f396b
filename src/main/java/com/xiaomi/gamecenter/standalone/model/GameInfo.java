/*
 * Models one catalogue game parsed from its JSON object, which it keeps whole. Both the game
 * table's data column and parcels carry that JSON text, so most fields are always rebuilt by
 * parseJson. Games come from API answers (fromJson), from stored rows (fromCursor, query,
 * findByPackage) or from parcels, and go back to the table through toInsertStatement. status is
 * not parsed; updateStatus works it out from OperationSessionManager and LocalGameManager. The
 * nested ScreenShot and AssetList types can be parcelled on their own.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.GameUri;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextUtils;

/**
 * A game of the catalogue. JSON keys of a game object (the data column of the game table keeps
 * the same JSON text):
 * <ul>
 * <li>gameId (required), appId (defaults to gameId), packageName, displayName, versionCode (int),
 * versionName, summary, intime, publishTime, updateTime, stampTime (longs, milliseconds);</li>
 * <li>description, changeLog, honorInfo, developer, price (empty for a free game), discount,
 * shareUrl, downloadUrl (the apk), apkSize, dataSize (bytes), apkHash (SHA-1 of the apk, hex),
 * appSignHash (signature digest of the apk);</li>
 * <li>icon, maskIcon, hdicon, cpIcon (image urls), rating (0-5), downloadCount;</li>
 * <li>feeTypes and permissions (arrays of numbers as strings), tags (GameTag objects: tag, tagPoi,
 * tagUrl, tagTitle, tagPubTime), tabs (GameTab objects: tabName, tabUrl), screenShots (objects:
 * type 1 image or 2 video, url, fullUrl).</li>
 * </ul>
 * A list of games is the array "gameList" (see fromJson).
 */
public class GameInfo implements Parcelable {
	/**
	 * Writing these public fields does not change json, so toInsertStatement stores the parsed
	 * values; only summary, intime and extend also travel in a parcel by themselves.
	 */
	public String gameId;
	public String packageName;
	public String summary;
	/**
	 * Not part of the JSON; fromJson sets it from the parser's result.
	 */
	public String extend;
	public long intime;
	public long stampTime;
	/**
	 * Neither parsed nor parceled, so every new instance starts at STATUS_NORMAL until
	 * updateStatus runs.
	 */
	public GameStatus status = GameStatus.STATUS_NORMAL;
	public ArrayList<String> permissions = new ArrayList<String>();
	public AssetList screenShots = new AssetList();
	public ArrayList<GameTab> tabs = new ArrayList<GameTab>();
	public ArrayList<GameTag> tags = new ArrayList<GameTag>();

	/**
	 * The game object as received; toInsertStatement and writeToParcel write it back out as text.
	 */
	private JSONObject json = new JSONObject();
	private String appId;
	private String displayName;
	private int versionCode;
	private String versionName;
	private long publishTime;
	private long updateTime;
	private String description;
	private String changeLog;
	private String honorInfo;
	private String developer;
	private String price;
	private String discount;
	private String shareUrl;
	private String downloadUrl;
	private long apkSize;
	private long dataSize;
	private String apkHash;
	private String appSignHash;
	private String iconUrl;
	private String maskedIconUrl;
	private String hdIconUrl;
	private String cpIcon;
	private double rating;
	private long downloadCount;
	/**
	 * Becomes an empty array, never null, when the key is missing.
	 */
	private String[] feeTypes = new String[0];
	/**
	 * Neither stored nor parceled.
	 */
	private boolean showDayHeader;

	public static final Parcelable.Creator<GameInfo> CREATOR = new Parcelable.Creator<GameInfo>() {
		@Override
		public GameInfo createFromParcel(Parcel in) {
			return new GameInfo(in);
		}

		@Override
		public GameInfo[] newArray(int size) {
			return new GameInfo[size];
		}
	};

	/**
	 * Leaves every field at its default and json empty, so a placeholder has no gameId.
	 */
	private GameInfo() {
	}

	public GameInfo(JSONObject json) throws JSONException {
		parseJson(json);
	}

	/**
	 * Reads a row projected with DbColumns.gameColumns; column 3 is the JSON.
	 */
	public GameInfo(Context context, Cursor cursor) throws JSONException {
		this(new JSONObject(cursor.getString(3)));
	}

	/**
	 * The JSON travels whole; the list values that are not part of it follow.
	 */
	GameInfo(Parcel in) {
		try {
			// A bad JSON string becomes an unchecked IllegalArgumentException, because a
			// Parcelable creator cannot throw checked exceptions.
			parseJson(new JSONObject(in.readString()));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		// These overwrite what parseJson just read, so values changed after parsing survive the
		// trip.
		summary = in.readString();
		intime = in.readLong();
		extend = in.readString();
	}

	private void parseJson(JSONObject json) throws JSONException {
		this.json = json;
		// gameId is the only required key; without it JSONException is thrown and no game is made.
		gameId = json.getString("gameId");
		appId = json.optString("appId", gameId);
		// Missing keys give empty strings and zero numbers rather than failing.
		packageName = json.optString("packageName");
		displayName = json.optString("displayName");
		versionCode = json.optInt("versionCode");
		versionName = json.optString("versionName");
		summary = json.optString("summary");
		intime = json.optLong("intime");
		publishTime = json.optLong("publishTime");
		updateTime = json.optLong("updateTime");
		stampTime = json.optLong("stampTime");
		description = json.optString("description");
		changeLog = json.optString("changeLog");
		honorInfo = json.optString("honorInfo");
		developer = json.optString("developer");
		price = json.optString("price");
		discount = json.optString("discount");
		shareUrl = json.optString("shareUrl");
		downloadUrl = json.optString("downloadUrl");
		apkSize = json.optLong("apkSize");
		dataSize = json.optLong("dataSize");
		apkHash = json.optString("apkHash");
		appSignHash = json.optString("appSignHash");
		iconUrl = json.optString("icon");
		maskedIconUrl = json.optString("maskIcon");
		hdIconUrl = json.optString("hdicon");
		cpIcon = json.optString("cpIcon");
		rating = json.optDouble("rating", 0);
		downloadCount = json.optLong("downloadCount");
		feeTypes = readStrings(json.optJSONArray("feeTypes")).toArray(new String[0]);
		permissions = readStrings(json.optJSONArray("permissions"));
		JSONArray array = json.optJSONArray("tags");
		// Each constructor calls parseJson once on freshly made lists, so entries are appended; an
		// entry that is not an object throws and fails the whole game.
		for (int i = 0; array != null && i < array.length(); i++) {
			tags.add(new GameTag(array.getJSONObject(i)));
		}
		array = json.optJSONArray("tabs");
		for (int i = 0; array != null && i < array.length(); i++) {
			tabs.add(new GameTab(array.getJSONObject(i)));
		}
		array = json.optJSONArray("screenShots");
		for (int i = 0; array != null && i < array.length(); i++) {
			screenShots.add(new ScreenShot(array.getJSONObject(i)));
		}
	}

	private static ArrayList<String> readStrings(JSONArray array) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			// optString turns non-string entries, such as numbers, into text.
			list.add(array.optString(i));
		}
		return list;
	}

	/**
	 * Returns null when "gameList" is absent or empty; entries that fail to parse are skipped.
	 */
	public static GameInfo[] fromJson(JSONObject json) {
		return fromJson(json, null);
	}

	/**
	 * The parser's result for each entry becomes that game's extend value.
	 */
	public static GameInfo[] fromJson(JSONObject json, JsonParser parser) {
		// A null json is accepted and treated like a missing list.
		JSONArray array = json == null ? null : json.optJSONArray("gameList");
		if (array == null || array.length() == 0) {
			return null;
		}
		ArrayList<GameInfo> list = new ArrayList<GameInfo>(array.length());
		for (int i = 0; i < array.length(); i++) {
			try {
				GameInfo info = new GameInfo(array.getJSONObject(i));
				if (parser != null) {
					// A parser result that is not a String throws ClassCastException, which is
					// caught below, so that game is dropped.
					info.extend = (String) parser.parseJson(array.getJSONObject(i));
				}
				list.add(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// When every entry fails this is an empty array, not null; for example, three entries with
		// one lacking gameId give two games.
		return list.toArray(new GameInfo[0]);
	}

	/**
	 * Reads every row of a cursor projected with DbColumns.gameColumns; rows that fail are skipped
	 * and the cursor is left open.
	 */
	public static List<GameInfo> fromCursor(Context context, Cursor cursor) {
		ArrayList<GameInfo> list = new ArrayList<GameInfo>();
		// Reading always starts from the first row, whatever the cursor's current position.
		if (cursor.moveToFirst()) {
			do {
				try {
					list.add(new GameInfo(context, cursor));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
		}
		return list;
	}

	/**
	 * An empty game that holds a grid cell until real games arrive.
	 */
	public static GameInfo createPlaceholder() {
		return new GameInfo();
	}

	/**
	 * The stored game with this game id, or null.
	 */
	public static GameInfo query(Context context, String gameId) {
		return queryFirst(context, "game_id=?", gameId);
	}

	public static GameInfo findByPackage(Context context, String packageName) {
		return queryFirst(context, "package_name=?", packageName);
	}

	private static GameInfo queryFirst(Context context, String selection, String arg) {
		Cursor cursor = context.getContentResolver().query(GameUri.CONTENT_URI,
				DbColumns.gameColumns, selection, new String[] { arg }, null);
		if (cursor == null) {
			return null;
		}
		try {
			// Only the first matching row is read, and the cursor is closed on every path.
			return cursor.moveToFirst() ? new GameInfo(context, cursor) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * game_id is unique, so a newer copy of the game replaces the stored one.
	 */
	public Pair toInsertStatement() {
		return new Pair("insert or replace into game(game_id,app_id,package_name,data)values(?,?,?,?);",
				new Object[] { gameId, appId, packageName, json.toString() });
	}

	/**
	 * A running download or install counts first, then an installed package.
	 */
	public void updateStatus(Context context) {
		// Any session, even one whose download has finished and is waiting to install, gives
		// STATUS_INSTALLING.
		if (OperationSessionManager.getInstance().getSession(gameId) != null) {
			status = GameStatus.STATUS_INSTALLING;
		} else if (LocalGameManager.getInstance().isInstalled(packageName)) {
			status = GameStatus.STATUS_INSTALLED;
		} else {
			status = GameStatus.STATUS_NORMAL;
		}
	}

	/**
	 * A free game with an apk to download.
	 */
	public boolean isInstallable() {
		// For example, a missing price (read as "") with a download url gives true, while a price
		// of "6" gives false.
		return TextUtils.isEmpty(price) && !TextUtils.isEmpty(downloadUrl);
	}

	/**
	 * True when the detail part (description or screenshots) came with the game.
	 */
	public boolean hasExtraInfo() {
		return !TextUtils.isEmpty(description) || !screenShots.isEmpty();
	}

	public void setShowDayHeader(boolean showDayHeader) {
		this.showDayHeader = showDayHeader;
	}

	public String getGameId() {
		return gameId;
	}

	public String getAppId() {
		return appId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getName() {
		return getDisplayName();
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getSummary() {
		return summary;
	}

	public String getExtend() {
		return extend;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getDescription() {
		return description;
	}

	public String getChangeLog() {
		return changeLog;
	}

	public String getHonorInfo() {
		return honorInfo;
	}

	public String getDeveloper() {
		return developer;
	}

	public String getPrice() {
		return price;
	}

	public String getDiscount() {
		return discount;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public long getApkSize() {
		return apkSize;
	}

	public long getDataSize() {
		return dataSize;
	}

	public String getAppSize() {
		return ContextUtils.formatSize(apkSize, "%.1f", GamecenterApp.getAppContext());
	}

	public String getApkHash() {
		return apkHash;
	}

	public String getAppSignHash() {
		return appSignHash;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getMaskedIconUrl() {
		return maskedIconUrl;
	}

	public String getHdIconUrl() {
		return hdIconUrl;
	}

	public String getCpIcon() {
		return cpIcon;
	}

	public double getRating() {
		return rating;
	}

	public long getDownloadCount() {
		return downloadCount;
	}

	public String[] getFeeTypes() {
		return feeTypes;
	}

	public ArrayList<GameTag> getTags() {
		// Returns the live list, so changes to it change the game.
		return tags;
	}

	public ScreenShot[] getScreenShots() {
		// Returns a new array on each call, so changing it leaves the list alone.
		return screenShots.toArray(new ScreenShot[0]);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(json.toString());
		dest.writeString(summary);
		dest.writeLong(intime);
		dest.writeString(extend);
	}

	public static class ScreenShot implements Parcelable {
		public static final Parcelable.Creator<ScreenShot> CREATOR = new ScreenShotCreator();

		private int type;
		private String url;
		private String fullUrl;

		/**
		 * Missing keys give type 0, which is neither an image nor a video, and empty urls.
		 */
		ScreenShot(JSONObject json) {
			type = json.optInt("type");
			url = json.optString("url");
			fullUrl = json.optString("fullUrl");
		}

		/**
		 * Reads in the same order writeToParcel writes.
		 */
		ScreenShot(Parcel in) {
			type = in.readInt();
			url = in.readString();
			fullUrl = in.readString();
		}

		/**
		 * 1 is an image, 2 a video.
		 */
		public int getType() {
			return type;
		}

		/**
		 * The small image; for a video, the page that plays it.
		 */
		public String getUrl() {
			return url;
		}

		public String getFullUrl() {
			return fullUrl;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(type);
			dest.writeString(url);
			dest.writeString(fullUrl);
		}
	}

	/**
	 * The screenshots of a game.
	 */
	public static class AssetList extends ArrayList<ScreenShot> implements Parcelable {
		public static final Parcelable.Creator<AssetList> CREATOR = new AssetListCreator();

		AssetList() {
		}

		AssetList(Parcel in) {
			// Reads back the list that writeTypedList wrote, building each item with
			// ScreenShot.CREATOR.
			in.readTypedList(this, ScreenShot.CREATOR);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeTypedList(this);
		}
	}
}
