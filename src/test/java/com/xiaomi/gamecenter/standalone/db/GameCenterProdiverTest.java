/*
 * Writes a row to each of the app's tables and reads each one back through the paths the app
 * itself uses. A SqlBatch applies a game row, a rank entry and a local-game entry together, and
 * then GameInfo, a rank query and GameListManager read them. The download, query-history and
 * report tables go through the content resolver's insert and query. The first helper reads one
 * column of the first row and always closes the cursor.
 */
package com.xiaomi.gamecenter.standalone.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameListManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The rows the jobs keep, written and read the ways the app's own code does. */
@RunWith(AppTestRunner.class)
public class GameCenterProdiverTest {

    @Test
    public void storesAndReturnsEachKindOfRow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        GameInfo game = new GameInfo(new JSONObject(
                "{\"gameId\":\"7\",\"packageName\":\"com.example.racing\",\"displayName\":\"Racing\"}"));
        SqlBatch batch = new SqlBatch(context);
        // The batch only queues statements; nothing is written until apply, which is expected to
        // return true.
        batch.enqueue(game.toInsertStatement());
        // The values bind to the ? markers in order: rank_id "3", game_id "7", summary "fast",
        // intime 1.
        batch.enqueue("insert into rank_list(rank_id, game_id, summary, intime)values(?,?,?,?);",
                new Object[] {"3", "7", "fast", 1});
        batch.enqueue("insert into local_game(game_id,package_name,type,app_sign_hash)values(?,?,?,?);",
                new Object[] {"7", "com.example.racing", 1, "hash"});
        assertEquals(true, batch.apply());

        assertEquals("com.example.racing", GameInfo.findByPackage(context, "com.example.racing").getPackageName());
        // The rank query for rank_id 3 is expected to return game 7's package name in column 2 of
        // gameColumns.
        assertEquals("com.example.racing", first(resolver.query(RankListUri.uri, DbColumns.gameColumns,
                "rank_id=?", new String[] {"3"}, null), 2));
        // The local-game row written above is expected to be the only one, so index 0 is game 7.
        assertEquals("7", GameListManager.getLocalGames(context)[0].getGameId());

        ContentValues download = new ContentValues();
        download.put(DbColumns.APP_ID, "7");
        download.put(DbColumns.DOWNLOAD_ID, 11);
        resolver.insert(DownloadUri.CONTENT_URI, download);
        assertEquals("7", first(resolver.query(DownloadUri.CONTENT_URI, DbColumns.downloadColumns,
                null, null, null), 0));

        ContentValues history = new ContentValues();
        history.put("key_word", "racing");
        history.put("time", 1L);
        resolver.insert(QueryHistoryUri.uri, history);
        assertEquals("racing", first(resolver.query(QueryHistoryUri.uri, new String[] {"key_word"},
                null, null, null), 0));

        ContentValues report = new ContentValues();
        report.put(DbColumns.REPORT_PARAM, "ac=open");
        // The returned URI ends with the new row's _id, which the query below selects by.
        Uri row = resolver.insert(ReportUri.uri, report);
        assertEquals("ac=open", first(resolver.query(ReportUri.uri, DbColumns.reportColumns,
                "_id=?", new String[] {row.getLastPathSegment()}, null), 1));
    }

    private static String first(Cursor cursor, int column) {
        try {
            // Expects at least one row; the finally closes the cursor even if reading throws.
            cursor.moveToFirst();
            return cursor.getString(column);
        } finally {
            cursor.close();
        }
    }
}
