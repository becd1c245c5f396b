/*
 * Loads the recommend list, either remotely from the server or locally from the recommend table. A
 * fetch parses the reply into Recommend entries, caches the games among them, clears the table on
 * page 1, writes each entry, and then saves the reply's lastTime under "recomment" for the next
 * stampTime. The local query reads the game columns plus four extra ones through RecommendUri.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.RecommendUri;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

final class RecommendLoader extends BaseLoader {
    public RecommendLoader(DataRequest request) {
        super(request);
    }

    @Override
    Object[] loadLocal() {
        Recommend[] result = null;
        try {
            // Exceptions from the local query are logged and give null.
            result = queryRecommend();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    Object[] loadRemote() {
        return fetchRecommend();
    }

    public Recommend[] fetchRecommend() {
        Recommend[] result = null;
        ApiRequest request = new ApiRequest(ApiUrls.recommendUrl);

        request.setCacheable(true);
        request.setSigned(true);

        long lastTime = getLastTime("recomment");
        if (lastTime != -1) {
            request.addParam("stampTime", lastTime + "");
        }

        request.addParam("page", String.valueOf(this.request.getPage()));
        request.addParam("pageSize",
                String.valueOf(this.request.config.pageSize));
        request.addParam("density",
                String.valueOf(DeviceInfo.densityDpi));

        ResultCode resultCode = request.execute();
        this.request.state = resultCode;

        if (resultCode != ResultCode.OK) {
            this.request.state = resultCode;
            return null;
        }

        JSONObject jsonObj = request.getResult();

        // A null body is turned into RESULT_ERROR, so the caller does not see OK with no data.
        if (jsonObj == null) {
            this.request.state = ResultCode.RESULT_ERROR;
            return null;
        }

        try {
            // Parse exceptions are dropped without logging, leaving result null.
            result = Recommend.fromJson(jsonObj);
        } catch (Exception e) {
        }
        if (result == null) {
            return null;
        }

        List<GameInfo> tmp = new ArrayList<GameInfo>(result.length);

        // Only entries whose objType is "game" carry a GameInfo in objData; those are cached, and
        // every entry still goes to the table.
        for (Recommend r : result) {
            if ("game".equals(r.objType)) {
                tmp.add((GameInfo) r.objData);
            }
        }

        try {
            cacheGameInfos(tmp.toArray(new GameInfo[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }

        SqlBatch batch = new SqlBatch(this.request.context);

        // Page 1 clears the table; later pages append to it.
        if (this.request.getPage() == 1) {
            batch.enqueue("delete from recommend;",
                    null);
        }

        for (Recommend app : result) {
            batch.enqueue(app.toInsertArgs());
        }

        if (batch.apply()) {
            // When the reply lacks lastTime, -1 is passed to saveLastTime.
            saveLastTime("recomment", jsonObj.optLong("lastTime", -1));
        } else {
            return null;
        }

        return result;
    }

    public Recommend[] queryRecommend() {

        Cursor cursor = null;

        try {
            // The copy adds four slots after the game columns; with, say, 20 game columns the
            // extras sit at indices 20 to 23 in the order filled below.
            String[] columns = Arrays.copyOf(DbColumns.gameColumns,
                    DbColumns.gameColumns.length + 4);
            columns[columns.length - 4] = "mod_type";
            columns[columns.length - 3] = "mod_name";
            columns[columns.length - 2] = "summary";
            columns[columns.length - 1] = "intime";

            StringBuilder sb = new StringBuilder();
            sb.append("1=1 ").append(getLimitClause());

            cursor = this.request.context.getContentResolver().query(
                    RecommendUri.uri, columns, sb.toString(), null, null);

            return Recommend.fromCursor(this.request.context, cursor);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    @Override
    Object getExtra() {
        return null;
    }
}
