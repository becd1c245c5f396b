/*
 * Loads subjects the same way RankLoader loads ranks: an empty config id means the list of
 * subjects, and any other id means the games of that subject. Remote fetches write each page into
 * the subject tables through one SqlBatch and save the reply's lastTime, per list or per subject,
 * for the next stampTime. Local queries read those tables back, limited by getLimitClause.
 * Fetching page 1 of a subject's games also stores the subject itself, parsed from the same reply.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;
import com.xiaomi.gamecenter.standalone.db.SubjectListUri;
import com.xiaomi.gamecenter.standalone.db.SubjectOrderUri;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

final class SubjectLoader extends BaseLoader {

    public SubjectLoader(DataRequest request) {
        super(request);
    }

    @Override
    Object[] loadLocal() {
        Object[] result = null;

        try {
            if (TextUtils.isEmpty(request.config.id)) {
                result = querySubjects();
            } else {
                result = querySubjectGames();
            }
        } catch (Exception ex) {
            // Exceptions, including those that querySubjectGames lets escape, are logged and give
            // null.
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    Object[] loadRemote() {
        if (TextUtils.isEmpty(request.config.id)) {
            return fetchSubjects();
        } else {
            return fetchSubjectGames();
        }
    }

    public Subject[] fetchSubjects() {
        Subject[] result = null;
        ApiRequest request = new ApiRequest(ApiUrls.subjectListUrl);
        request.setCacheable(true);
        request.setSigned(true);

        int page = this.request.getPage();

        request.addParam("page", String.valueOf(page));
        request.addParam("pageSize",
                String.valueOf(this.request.config.pageSize));

        long lastTime = getLastTime("subjectlist");

        // Only a page of 1 or lower sends the stored stampTime; later pages go without it.
        if (page <= 1 && lastTime != -1) {
            request.addParam("stampTime", lastTime + "");
        }

        ResultCode resultCode = request.execute();
        this.request.state = resultCode;

        if (resultCode != ResultCode.OK) {
            return result;
        }

        JSONObject jsonObj = request.getResult();

        // A null body is reported as RESULT_ERROR rather than OK.
        if (jsonObj == null) {
            this.request.state = ResultCode.RESULT_ERROR;
            return result;
        }

        try {
            result = Subject.fromJson(jsonObj);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == null) {
            return result;
        }

        SqlBatch batch = new SqlBatch(this.request.context);

        // Page 1 clears only subject_order; each subject row is written by the statement that
        // toInsertArgs returns.
        if (this.request.getPage() == 1) {
            batch.enqueue("delete from subject_order;",
                    null);
        }

        for (Subject item : result) {
            batch.enqueue(item.toInsertArgs());
            batch.enqueue("insert into subject_order(sub_id)values(?);", new Object[]{item.subId});
        }

        if (batch.apply()) {
            // Saved only after the batch succeeds; a reply without lastTime passes -1.
            saveLastTime("subjectlist", jsonObj.optLong("lastTime", -1));
        } else {
            result = null;
        }

        return result;
    }

    public Subject[] querySubjects() {
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            // The always-true 1=1 gives getLimitClause's text a condition to follow.
            sb.append("1=1 ").append(getLimitClause());

            cursor = this.request.context.getContentResolver().query(
                    SubjectOrderUri.uri, DbColumns.subjectColumns,
                    sb.toString(), null, null);

            return Subject.fromCursor(cursor);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public GameInfo[] fetchSubjectGames() {
        GameInfo[] result = null;

        ApiRequest request = new ApiRequest(ApiUrls.subjectGameListUrl);
        request.setCacheable(true);
        request.setSigned(true);
        request.addParam("subId", this.request.config.id);
        request.addParam("page", String.valueOf(this.request.getPage()));
        request.addParam("pageSize",
                String.valueOf(this.request.config.pageSize));
        request.addParam("density",
                String.valueOf(DeviceInfo.densityDpi));

        // Each subject keeps its own timestamp: id "7" uses the key "subjectsubId7".
        long lastTime = getLastTime("subjectsubId"
                + this.request.config.id);

        if (lastTime != -1) {
            request.addParam("stampTime", lastTime + "");
        }

        ResultCode resultCode = request.execute();
        this.request.state = resultCode;

        if (resultCode != ResultCode.OK) {
            return result;
        }

        JSONObject jsonObj = request.getResult();

        if (jsonObj == null) {
            this.request.state = ResultCode.RESULT_ERROR;
            return result;
        }

        // This is read with optLong's default of 0, so a reply without lastTime saves 0 after a
        // successful write.
        long keyTime = jsonObj.optLong("lastTime");
        // The AppPicExtractor lets GameInfo.fromJson parse each game's "appPic" string along with
        // the game.
        result = GameInfo.fromJson(jsonObj, new AppPicExtractor(this));

        if (result != null) {
            try {
                // Games are cached before the batch runs, so they stay cached even if the database
                // write fails.
                cacheGameInfos(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SqlBatch batch = new SqlBatch(this.request.context);

            // On page 1 the same reply is also parsed as a Subject, with its subId set to the
            // requested id; a JSONException skips that row but not the game list.
            if (this.request.getPage() == 1) {
                try {
                    Subject subject = new Subject(jsonObj);
                    if (subject != null) {
                        subject.subId = this.request.config.id;

                        batch.enqueue(subject.toInsertArgs());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Page 1 then replaces this subject's stored games; later pages only add rows.
                batch.enqueue("delete from subject_list where subject_id=?;",
                        new Object[]{this.request.config.id});

            }

            String extend = null;
            for (GameInfo info : result) {
                extend = info.getExtend();
                // A null extend is stored as an empty string.
                if (extend == null) {
                    extend = "";
                }
                batch.enqueue(
                        "insert into subject_list(subject_id, game_id, summary, intime, extend)values(?,?,?,?,?);",
                        new Object[]{this.request.config.id, info.gameId,
                                info.summary, info.intime, extend});
            }

            // If the batch fails, the method returns null before saving the timestamp, so the next
            // fetch sends the older stampTime.
            if (batch.apply()) {
                saveLastTime("subjectsubId" + this.request.config.id,
                        keyTime);
            } else {
                result = null;
                return result;
            }

        }

        return result;
    }

    /**
     * There is no catch here, so exceptions go up to loadLocal.
     */
    public GameInfo[] querySubjectGames() {
        Cursor cursor = this.request.context.getContentResolver().query(
                SubjectListUri.uri,
                DbColumns.gameExtendColumns,
                "subject_id=? " + getLimitClause(),
                new String[]{this.request.config.id}, null);

        // A null, empty or unpositionable cursor returns null, not an empty array.
        if (cursor == null || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            if (cursor != null)
                cursor.close();
            return null;
        }

        try {
            List<GameInfo> result = new ArrayList<GameInfo>(
                    cursor.getCount());

            do {
                GameInfo item = null;

                try {
                    item = new GameInfo(this.request.context, cursor);
                    // Columns 5, 4 and 6 are read by position as intime, summary and extend, so
                    // DbColumns.gameExtendColumns must keep them at those indices.
                    item.intime = cursor.getLong(5);
                    item.summary = cursor.getString(4);
                    item.extend = cursor.getString(6);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A row that throws is logged and still adds an entry, either null or partly
                // filled.
                result.add(item);
            } while (cursor.moveToNext());

            return result.toArray(new GameInfo[0]);

        } finally {
            cursor.close();
        }

    }

    @Override
    Object getExtra() {
        return null;
    }

}
