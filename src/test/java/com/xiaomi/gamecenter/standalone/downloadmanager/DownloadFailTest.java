/*
 * Opens the puzzle list, rewrites game 1001's stored data so its apk link names a file the server
 * does not have, and taps the button. It then waits until the download row's status equals
 * DownloadFail's ordinal and checks that the button reads Paused.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.db.DownloadUri;
import com.xiaomi.gamecenter.standalone.db.GameUri;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.widget.ActionButton;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A download the server can't serve ends as a failed session (a test class of its own: the session manager is the app's). */
@RunWith(AppTestRunner.class)
public class DownloadFailTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, before any test.
        CatalogueServer.start();
    }

    @Test
    public void aDownloadTheServerCannotServeFails() {
        ActionButton button = DownloadInstallTest.openPuzzleList();
        ContentValues values = new ContentValues();
        // The stored data is edited as text: every blockdrop.apk becomes missing.apk. The edit
        // happens after the list has opened and before the tap, so the tap's download asks for
        // that name.
        values.put("data", DownloadInstallTest.stored(GameUri.CONTENT_URI, "data", "game_id=?", "1001").replace("blockdrop.apk", "missing.apk"));
        RuntimeEnvironment.getApplication().getContentResolver().update(GameUri.CONTENT_URI, values, "game_id=?", new String[] {"1001"});
        button.performClick();

        // The status column holds the enum's ordinal as text, hence the comparison with
        // String.valueOf; a missing row gives null, which never matches.
        HostLoop.runUntil(() -> String.valueOf(SessionStatus.DownloadFail.ordinal()).equals(DownloadInstallTest.stored(DownloadUri.CONTENT_URI, "status", "app_id=?", "1001")));
        assertEquals("Paused", DownloadInstallTest.label(button));
    }

}
