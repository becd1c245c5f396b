/*
 * Loads rank data either as the list of ranks, when the request's config id is empty, or as the
 * games of the rank that id names. Remote loads query the server, write each page into the local
 * rank tables through one SqlBatch, and then save the reply's lastTime under a per-list key, which
 * the next request sends back as stampTime. Local loads read the same tables back through the
 * content resolver, limited by getLimitClause. Both remote methods record the server's result code
 * in the outer request's state.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.RankListUri;
import com.xiaomi.gamecenter.standalone.db.RankOrderUri;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

final class RankLoader extends BaseLoader {

    public RankLoader(DataRequest request) {
        super(request);
    }

    @Override
    Object[] loadLocal() {
        Object[] result = null;

        try {
            if (TextUtils.isEmpty(request.config.id)) {
                result = queryRankList();
            } else {
                result = queryRankGames();
            }
        } catch (Exception ex) {
            // Exceptions, including those that queryRankGames lets escape, are logged and yield
            // null.
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    Object[] loadRemote() {
        if (TextUtils.isEmpty(request.config.id)) {
            return fetchRankList();
        } else {
            return fetchRankGames();
        }
    }

    public Rank[] fetchRankList() {
        Rank[] result = null;
        ApiRequest request = new ApiRequest(ApiUrls.rankListUrl);
        request.setCacheable(true);
        request.setSigned(true);

        // A value of -1 leaves stampTime off the request; otherwise the timestamp saved after the
        // last successful list load is sent back.
        long lastTime = getLastTime("ranklist");

        if (lastTime != -1) {
            request.addParam("stampTime", lastTime + "");
        }

        // The local ApiRequest shadows the field name request, so this.request is needed to reach
        // the outer DataRequest for paging, config and state.
        request.addParam("page", String.valueOf(this.request.getPage()));
        request.addParam("pageSize", String.valueOf(this.request.config.pageSize));

        ResultCode resultCode = request.execute();
        this.request.state = resultCode;

        if (resultCode != ResultCode.OK) {
            this.request.state = resultCode;
            return result;
        }

        JSONObject jsonObj = request.getResult();

        if (jsonObj == null) {
            return result;
        }

        try {
            // A JSONException is logged and leaves result null, so nothing is written to the
            // database.
            result = Rank.fromJson(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (result == null) {
            return result;
        }

        SqlBatch batch = new SqlBatch(this.request.context);

        // Both tables are cleared only when the server sent at least one rank, so an empty reply
        // keeps the old local list. Clearing happens only on page 1; later pages append.
        if (result.length > 0 && this.request.getPage() == 1) {
            batch.enqueue("delete from rank_order;", null);
            batch.enqueue("delete from rank;", null);
        }

        for (Rank item : result) {
            // Each rank gets its own row plus a row in rank_order, enqueued in reply order.
            batch.enqueue(item.toInsertArgs());
            batch.enqueue(
                    "insert or REPLACE into rank_order(rank_id)values(?);",
                    new Object[]{item.rankId});
        }

        // The timestamp is saved only after the batch succeeds; if the batch fails, the method
        // returns null while the state stays OK, so the next load sends the older stampTime.
        if (batch.apply()) {
            // A reply without lastTime keeps the previously stored timestamp.
            long keyTime = jsonObj.optLong("lastTime", -1);
            if (keyTime != -1) {
                saveLastTime("ranklist", keyTime);
            }
        } else {
            result = null;
        }

        return result;
    }

    public Rank[] queryRankList() {
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            // The always-true 1=1 gives the selection a leading condition for the text from
            // getLimitClause to follow.
            sb.append("1=1 ").append(getLimitClause());

            cursor = this.request.context.getContentResolver().query(
                    RankOrderUri.uri, DbColumns.rankColumns, sb.toString(),
                    null, null);

            return Rank.fromCursor(cursor);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public GameInfo[] fetchRankGames() {
        GameInfo[] result = null;
        ApiRequest request = new ApiRequest(ApiUrls.rankGameListUrl);
        request.setCacheable(true);
        request.setSigned(true);

        request.addParam("rankId", this.request.config.id);
        request.addParam("page", String.valueOf(this.request.getPage()));
        request.addParam("pageSize",
                String.valueOf(this.request.config.pageSize));
        request.addParam("density",
                String.valueOf(DeviceInfo.densityDpi));

        // Each rank keeps its own timestamp: for config id "12" the key is "rankgamelist12".
        long lastTime = getLastTime("rankgamelist"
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

        // A null parse result skips all database work and returns null, with the state still OK.
        result = GameInfo.fromJson(jsonObj);

        if (result != null) {
            SqlBatch batch = new SqlBatch(this.request.context);

            // Page 1 replaces this rank's stored games; later pages only add rows.
            if (this.request.getPage() == 1) {
                batch.enqueue("delete from rank_list where rank_id=?", new Object[]{
                        this.request.config.id});
            }

            for (GameInfo info : result) {
                batch.enqueue(
                        "insert into rank_list(rank_id, game_id, summary, intime)values(?,?,?,?);",
                        new Object[]{this.request.config.id, info.gameId,
                                info.summary, info.intime});
            }

            // Games are cached only after the rows are written; a failed batch returns null before
            // the timestamp is saved.
            if (batch.apply()) {
                try {
                    cacheGameInfos(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return null;
            }

            long keyTime = jsonObj.optLong("lastTime", -1);
            if (keyTime != -1) {
                saveLastTime("rankgamelist" + this.request.config.id,
                        keyTime);
            }

        }

        return result;
    }

    /**
     * There is no catch here, so an exception reaches loadLocal, which logs it and returns null.
     */
    public GameInfo[] queryRankGames() {
        Cursor cursor = this.request.context.getContentResolver().query(
                RankListUri.uri,
                DbColumns.gameSummaryColumns,
                "rank_id=? " + getLimitClause(),
                new String[]{this.request.config.id}, null);

        // A null, empty or unpositionable cursor gives null rather than an empty array.
        if (cursor == null || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            if (cursor != null)
                cursor.close();
            return null;
        }

        try {
            List<GameInfo> result = new ArrayList<GameInfo>(
                    cursor.getCount());

            GameInfo info;

            do {
                info = null;

                try {
                    info = new GameInfo(this.request.context, cursor);
                    // Columns 4 and 5 are read by position, so DbColumns.gameSummaryColumns must
                    // keep summary and time at those indices.
                    info.summary = cursor.getString(4);
                    info.intime = cursor.getLong(5);

                } catch (Exception e) {
                }

                // A row that throws still adds an entry, either null or partly filled, so the
                // array length matches the row count.
                result.add(info);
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
