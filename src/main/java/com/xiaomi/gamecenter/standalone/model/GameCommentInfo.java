/*
 * Carries one game's comment summary from the server's JSON into the commentInfo table and between
 * components. The JSON and parcel constructors fill the same fields, but only the cursor and
 * parcel ones set appId. A summary parsed from JSON therefore needs setAppId before its SQL is
 * built. toInsertArgs and toDetailInsertArgs return (SQL, bind args) pairs that must run in that
 * order.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import org.json.JSONObject;

/**
 * The comment summary of a game: comment count, rating count, the count of each star and the
 * average score. The JSON keys are the commentInfo column names: commentCount, status, pointCount,
 * point1Count ... point5Count, score.
 */
public class GameCommentInfo implements Parcelable {
	private String appId;
	private int commentCount;
	private int status;
	private int pointCount;
	/**
	 * Always exactly five slots: index 0 holds the one-star count and index 4 the five-star count.
	 */
	private int[] starCounts = new int[5];
	private float score;

	public static final Parcelable.Creator<GameCommentInfo> CREATOR = new Parcelable.Creator<GameCommentInfo>() {
		@Override
		public GameCommentInfo createFromParcel(Parcel in) {
			return new GameCommentInfo(in);
		}

		@Override
		public GameCommentInfo[] newArray(int size) {
			return new GameCommentInfo[size];
		}
	};

	GameCommentInfo(JSONObject json) {
		// Missing keys read as 0, and a missing score as 0.0.
		commentCount = json.optInt("commentCount");
		status = json.optInt("status");
		pointCount = json.optInt("pointCount");
		for (int i = 0; i < 5; i++) {
			starCounts[i] = json.optInt("point" + (i + 1) + "Count");
		}
		score = (float) json.optDouble("score", 0);
	}

	/**
	 * Reads a row projected with DbColumns.commentInfoColumns.
	 */
	GameCommentInfo(Cursor cursor) {
		appId = cursor.getString(0);
		commentCount = cursor.getInt(1);
		status = cursor.getInt(2);
		pointCount = cursor.getInt(3);
		// Columns 4 to 8 hold the one- to five-star counts, and column 9 holds the score.
		for (int i = 0; i < 5; i++) {
			starCounts[i] = cursor.getInt(4 + i);
		}
		score = cursor.getFloat(9);
	}

	GameCommentInfo(Parcel in) {
		appId = in.readString();
		commentCount = in.readInt();
		status = in.readInt();
		pointCount = in.readInt();
		// readIntArray fills the existing five-slot array in place, so the parcel must hold an
		// array of length five, as writeToParcel writes.
		in.readIntArray(starCounts);
		score = in.readFloat();
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Adds the game's row when it has none; toDetailInsertArgs then writes the values into it, so
	 * each game keeps one row.
	 */
	public Pair toInsertArgs() {
		return new Pair("insert into commentInfo(app_id) select ? where not exists"
				+ "(select 1 from commentInfo where app_id=?);", new Object[] { appId, appId });
	}

	public Pair toDetailInsertArgs() {
		// Matches by app_id, so without the row added by toInsertArgs this update changes nothing.
		return new Pair("update commentInfo set commentCount=?,status=?,pointCount=?,point1Count=?,"
				+ "point2Count=?,point3Count=?,point4Count=?,point5Count=?,score=? where app_id=?;",
				new Object[] { commentCount, status, pointCount, starCounts[0], starCounts[1],
						starCounts[2], starCounts[3], starCounts[4], score, appId });
	}

	public float getAverageScore() {
		return score;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * The number of ratings.
	 */
	public int getScoreCount() {
		return pointCount;
	}

	/**
	 * One-star count first, five-star count last.
	 */
	public int[] getStarCounts() {
		// Returns this object's own array, so changing it changes the summary.
		return starCounts;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the same order the parcel constructor reads.
		dest.writeString(appId);
		dest.writeInt(commentCount);
		dest.writeInt(status);
		dest.writeInt(pointCount);
		dest.writeIntArray(starCounts);
		dest.writeFloat(score);
	}
}
