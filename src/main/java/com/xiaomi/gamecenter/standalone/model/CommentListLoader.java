/*
 * Loads one page of comments for an app, either from the local comment table or from the comment
 * API, for the DataRequest that drives it. Both paths turn the request page minus one into a
 * 0-based page and use the comment type derived from config.key. Remote results for the first page
 * are written to the database, replacing existing rows, before they are returned.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;

import com.xiaomi.gamecenter.standalone.db.CommentUri;
import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;

import java.util.Locale;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

public class CommentListLoader extends BaseLoader {

    public CommentListLoader(DataRequest request) {
        super(request);
    }

    private Comment[] loadCachedComments(String appId) {
        Comment[] comments = null;
        Cursor cursor = null;
        // The comment type is stored as the enum ordinal, so the local query matches rows by that
        // number.
        String commentType = String.valueOf(CommentType.fromString(request.config.key).ordinal());
        // Rows are filtered by config.id rather than the appId argument, plus the 0-based page and
        // the comment type.
        cursor = request.context.getContentResolver().query(CommentUri.CONTENT_URI,
                DbColumns.commentColumns, "app_id=?and page=? and commenttype =?", new String[] {
                    request.config.id, String.valueOf(request.getPage() - 1), commentType
                }, null);
        try {
            if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
                // Any exception while reading the cursor is printed and null is returned, which
                // loadLocal treats as having no cache.
                comments = Comment.fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return comments;
    }

    private Comment[] loadRemoteComments(String appId) {
        String url = buildCommentUrl();
        ApiRequest newRequest = new ApiRequest(url);
        newRequest.setUseGet(true);
        Comment[] comments = null;
        if (newRequest != null) {
            ResultCode code = newRequest.execute();
            // The result code is stored on the request so DataRequest.doLoad can decide whether to
            // roll the page back.
            request.state = code;
            if (code == ResultCode.OK) {
                JSONObject result = newRequest.getResult();
                try {
                    Comment[] parsed = Comment.fromJsonArray(result, appId, request.getPage() - 1,
                            CommentType.fromString(request.config.key));
                    if (parsed != null) {
                        // Only request page 1 or below is cached; for each comment the delete runs
                        // before the insert, so a re-fetch replaces rows rather than duplicating
                        // them.
                        if (request.getPage() - 1 <= 0) {
                            // only page 0 need to cache
                            SqlBatch batch = new SqlBatch(request.context);
                            for (Comment game : parsed) {
                                batch.enqueue(game.toDeleteStatement());
                                batch.enqueue(game.toInsertStatement());
                            }

                            // If the batch write fails, the parsed comments are dropped and null
                            // is returned.
                            boolean succeed = batch.apply();
                            if (succeed) {
                                comments = parsed;
                            }
                        } else {
                            comments = parsed;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return comments;
    }

    private String buildCommentUrl() {

        String key = request.config.key;
        if (key == null) {
            key = "";
        }
        // Request page 1 becomes page=0 in the URL, and page 0 is clamped to 0 as well.
        int page = request.getPage() - 1;
        if (page < 0) {
            page = 0;
        }

        String baseUrl = ApiUrls.commentBaseUrl;
        // The key goes straight after "list", so a null key gives "list/" followed by the id;
        // device id, sdk, country, language and rom version follow as query parameters.
        String url = baseUrl + "list" + key + "/" + request.config.id
                + "?page=" + page + "&clientId=" + DeviceInfo.deviceId + "&sdk="
                + DeviceInfo.sdkVersion + "&co=" + Locale.getDefault().getCountry() + "&la="
                + Locale.getDefault().getLanguage() + "&os=" + DeviceInfo.romVersion;

        return url;
    }

    @Override
    Object[] loadLocal() {
        Comment[] comments = loadCachedComments(request.config.id);
        // An empty array is normalised to null so DataRequest falls through to the remote load.
        if (comments == null || comments.length == 0) {
            return null;
        }
        return comments;

    }

    @Override
    Object[] loadRemote() {
        Comment[] comments = loadRemoteComments(request.config.id);
        // An empty remote result is likewise returned as null, which makes DataRequest roll the
        // page back.
        if (comments == null || comments.length == 0) {
            return null;
        }
        return comments;
    }

    @Override
    Object getExtra() {
        return null;
    }

}
