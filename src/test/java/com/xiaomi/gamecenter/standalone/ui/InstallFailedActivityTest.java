/*
 * Makes the data directory report no free space, then taps a puzzle game so that its install fails
 * with a storage notice. The test opens InstallFailedActivity from the intent saved in that
 * notice. The activity must start the web guide page with its URL and finish itself. Activity
 * checks are switched on, so the guide must be an activity the app declares.
 */
package com.xiaomi.gamecenter.standalone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.downloadmanager.DownloadInstallTest;
import com.xiaomi.gamecenter.standalone.downloadmanager.SignatureMismatchTest;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** A game tapped while the system storage is full: the notice opens the guide to free it (this device has no cleanup screen). */
@RunWith(AppTestRunner.class)
public class InstallFailedActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void theStorageNoticeOpensTheCleanupGuide() {
        // Registers the data directory as 1<<20 blocks with none free and none available, so the
        // install finds no room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 0, 0);
        // Taps a game in the puzzle list, which starts its download and install.
        DownloadInstallTest.openPuzzleList().performClick();

        // The notice posted for game 1001 carries the failure text.
        Notification notice = SignatureMismatchTest.notice("1001");
        assertEquals("Not enough storage", shadowOf(notice).getContentText().toString());
        // With this on, starting an activity that the manifest does not declare fails instead of
        // passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        InstallFailedActivity activity = Robolectric.buildActivity(InstallFailedActivity.class,
                shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameCenterWebKitActiviy.class.getName(), guide.getComponent().getClassName());
        assertEquals("http://games.example/ota/upgrade/static/clear_cache/guides_info.html", guide.getStringExtra("Url"));
        // The activity finishes itself right after it hands off to the guide.
        assertTrue(activity.isFinishing());
    }
}
