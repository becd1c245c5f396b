/*
 * Checks a game record on its way from catalogue JSON into GameInfo objects, through one SqlBatch
 * into the game table, back out by id, and through a Parcel. A second path sends ApiRequest calls
 * to the catalogue server and checks the result code and the parsed body. The catalogue server is
 * started once, before any test runs, because the request tests reach it over the network. The
 * context is the Robolectric application, so the database and the requests belong to the app under
 * test.
 */
package com.xiaomi.gamecenter.standalone.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.db.SqlBatch;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import unnamed.ApiUrls;

/** A game from the catalogue's JSON through the game table and a Parcel; a catalogue request against the servers' stand-in. */
@RunWith(AppTestRunner.class)
public class GameDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void aParsedGameIsStoredReplacedReadBackAndParcelled() throws Exception {
        // The fragment stops right after versionCode so each list entry can close it with its own
        // number, while both entries share gameId 1005.
        String game = "{\"gameId\":\"1005\",\"packageName\":\"com.example.rally\",\"displayName\":\"Desert Rally\","
                + "\"screenShots\":[{\"type\":1,\"url\":\"s.png\",\"fullUrl\":\"f.png\"}],\"versionCode\":";
        // Two entries for the same game, with versions 6 and 7, so the later insert must replace
        // the earlier one and not add a second row.
        GameInfo[] games = GameInfo.fromJson(new JSONObject("{\"gameList\":[" + game + "6}," + game + "7}]}"));
        SqlBatch batch = new SqlBatch(context);
        for (GameInfo info : games) {
            batch.enqueue(info.toInsertStatement());
        }
        // All inserts are applied as one batch, and the batch must report success before the row
        // is read back.
        assertTrue(batch.apply());

        GameInfo stored = GameInfo.query(context, "1005");
        // summary is set only after the read, so finding it in the copy shows that the Parcel
        // carries a field the JSON never supplied.
        stored.summary = "Sand and speed";
        Parcel parcel = Parcel.obtain();
        stored.writeToParcel(parcel, 0);
        // Rewinding is required here, because otherwise createFromParcel would start reading where
        // the writing ended.
        parcel.setDataPosition(0);
        GameInfo copy = GameInfo.CREATOR.createFromParcel(parcel);
        // The expected version is 7 and not 6, so the later batch entry wins. The URL checked is
        // the screenshot's fullUrl f.png, not its url s.png.
        assertEquals("1005 com.example.rally Desert Rally 7 f.png Sand and speed", copy.getAppId() + " " + copy.getPackageName()
                + " " + copy.getDisplayName() + " " + copy.getVersionCode() + " " + copy.getScreenShots()[0].getFullUrl() + " " + copy.summary);
    }

    @Test
    public void aSignedRequestCarriesItsParametersAndItsGzipAnswerIsRead() {
        ApiRequest request = new ApiRequest(ApiUrls.searchGameUrl);
        // Signing, common parameters and gzip are all switched on together, so the request takes
        // its fullest path. The answer must still parse to the game that was searched for.
        request.setSigned(true);
        request.setAddCommonParams(true);
        request.setCompressed(true);
        request.addParam("keyWord", "desert rally");
        assertEquals(ResultCode.OK, request.execute());
        assertEquals("Desert Rally", GameInfo.fromJson(request.getResult())[0].getDisplayName());
    }

    @Test
    public void anUnknownApiOrHostGivesItsErrorCode() {
        // A known host with an unknown path gives SERVER_ERROR, while a host that cannot be
        // reached gives NETWORK_ERROR, so the two failures stay apart.
        assertEquals(ResultCode.SERVER_ERROR, new ApiRequest(ApiUrls.cmsBaseUrl + "missing.php").execute());
        assertEquals(ResultCode.NETWORK_ERROR, new ApiRequest("http://unknown.example/").execute());
    }
}
