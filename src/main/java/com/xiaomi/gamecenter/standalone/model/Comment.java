/*
 * Holds one user review of an app. It is built either from a JSON object returned by the server or
 * from a database row whose last column stores that JSON Base64-encoded. Both paths end in
 * parseJson, which fills the display fields, while app id, page and type come from the row or from
 * the caller of fromJsonArray. The JSON text is kept so that toInsertStatement can write it back
 * in the same Base64 form the cursor constructor decodes.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Codec;

public class Comment
{
  private String userId;
  private String nickname;
  private String content;
  private long updateTime;
  private int point;
  private String versionName;
  private CommentType type;
  private int page;
  private String appId;
  private long commentId;
  private String json;
  
  /**
   * Column order is fixed: 0 is the app id, 1 the comment id, 2 the page, 3 the type ordinal and 4
   * the Base64 JSON; an empty column 4 leaves the parsed fields unset.
   */
  Comment(final Cursor cursor) throws JSONException {
    this.appId = cursor.getString(0);
    this.commentId = cursor.getLong(1);
    this.page = cursor.getInt(2);
    this.type = CommentType.fromValue(cursor.getInt(3));
    final String s = cursor.getString(4);
    if (!TextUtils.isEmpty(s)) {
      this.json = new String(Base64Codec.decode(s));
      this.parseJson(new JSONObject(this.json));
    }
  }
  
  Comment(final JSONObject jsonObject) throws JSONException {
    this.json = jsonObject.toString();
    this.parseJson(jsonObject);
  }
  
  /**
   * Returns null for a cursor with no rows; rows that fail to decode are printed and skipped, so
   * the array can be shorter than the row count.
   */
  static Comment[] fromCursor(final Cursor cursor) {
    final Comment[] array;
    if (!cursor.moveToFirst()) {
      array = null;
    }
    else {
      final ArrayList<Comment> list = new ArrayList<Comment>(cursor.getCount());
      do {
        try {
          list.add(new Comment(cursor));
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      } while (cursor.moveToNext());
      array = list.toArray(new Comment[0]);
    }
    return array;
  }
  
  /**
   * Reads the "comments" array, which must exist or a JSONException is thrown, and stamps each
   * parsed comment with the given app id, page and type; entries that fail to parse are skipped.
   */
  static Comment[] fromJsonArray(final JSONObject jsonObject, final String s, final int page, final CommentType type) throws JSONException {
    final JSONArray jsonArray = jsonObject.getJSONArray("comments");
    final ArrayList<Comment> list = new ArrayList<Comment>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); ++i) {
      try {
        final Comment comment = new Comment(jsonArray.getJSONObject(i));
        comment.setAppId(s);
        comment.setPage(page);
        comment.setType(type);
        list.add(comment);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return list.toArray(new Comment[0]);
  }
  
  public String getContent() {
    return this.content;
  }
  
  public void setPage(final int page) {
    this.page = page;
  }
  
  public void setType(final CommentType type) {
    this.type = type;
  }
  
  public void setAppId(final String appId) {
    this.appId = appId;
  }
  
  /**
   * Every key is read with a strict getter, so a missing or mistyped field throws and the list
   * builders drop that comment.
   */
  void parseJson(final JSONObject jsonObject) throws JSONException {
    this.content = jsonObject.getString("commentValue");
    this.nickname = jsonObject.getString("nickname");
    this.point = jsonObject.getInt("pointValue");
    this.updateTime = jsonObject.getLong("updateTime");
    this.userId = jsonObject.getString("userId");
    this.versionName = jsonObject.getString("versionName");
    this.commentId = jsonObject.getLong("commentId");
  }
  
  public String getNickname() {
    return this.nickname;
  }
  
  public int getPoint() {
    return this.point;
  }
  
  public long getUpdateTime() {
    return this.updateTime;
  }
  
  public String getUserId() {
    return this.userId;
  }
  
  public String getVersionName() {
    return this.versionName;
  }
  
  public Pair toDeleteStatement() {
    return new Pair("delete from comment where app_id=? and page=? and commenttype=? and commentid=?;", new Object[] { this.appId, this.page, this.type.ordinal(), this.commentId });
  }
  
  public Pair toInsertStatement() {
    // The type is stored as its ordinal, which CommentType.fromValue maps back when the row is
    // read.
    return new Pair("insert into comment(app_id,commentid, commenttype, page,commentjson)values(?,?,?,?,?);", new Object[] { this.appId, this.commentId, this.type.ordinal(), this.page, new String(Base64Codec.encode(this.json.getBytes())) });
  }
}
