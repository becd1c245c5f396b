/*
 * Taps the first game's action button in category 1's list, waits until the download and install
 * are done, and then checks the installed versionCode and that the download row is gone.
 * openPuzzleList, label and stored are also used by the failure and signature tests in this
 * package. The work goes through DeviceHost's download service and installer, so HostLoop.runUntil
 * has to idle the main looper for it to finish.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.db.DownloadUri;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.ui.category.CategoryGameActivity;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTest;
import com.xiaomi.gamecenter.standalone.widget.ActionButton;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A game's action button in the category list downloads the game's apk and installs it. */
@RunWith(AppTestRunner.class)
public class DownloadInstallTest {
    /**
     * Taken when the test instance is built, inside the runner's environment, so it is the
     * application under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /** The category's list, once its first row (Block Drop, 1001) shows its action button. */
    public static ActionButton openPuzzleList() {
        // setup runs create, start and resume; the list's rows arrive later, hence the wait that
        // follows.
        CategoryGameActivity activity = Robolectric.buildActivity(CategoryGameActivity.class,
                new Intent().putExtra("cate_class_id", "1")).setup().get();
        // Waits until at least one ActionButton is in the window's view tree.
        HostLoop.runUntil(() -> !GameDetailTest.views(activity.getWindow().getDecorView(), ActionButton.class).isEmpty());
        // Searches the view tree again after the wait, so the button returned is one that is
        // currently shown.
        return GameDetailTest.views(activity.getWindow().getDecorView(), ActionButton.class).get(0);
    }

    public static String label(ActionButton button) {
        // The button's first child is expected to be the TextView that holds its label.
        return ((TextView) button.getChildAt(0)).getText().toString();
    }

    @Test
    public void aTapDownloadsAndInstallsTheGame() throws Exception {
        ActionButton button = openPuzzleList();
        // Before the tap the label reads Install, so the game is not yet on the device.
        assertEquals("Install", label(button));
        button.performClick();

        // the session goes once the game is in, with a notice for it
        HostLoop.runUntil(() -> notices().contains("Block Drop is installed") && OperationSessionManager.getInstance().getSession("1001") == null);
        // 12 is the versionCode of the downloaded apk.
        assertEquals(12, context.getPackageManager().getPackageInfo("com.example.games.blockdrop", 0).versionCode);
        // A finished download leaves no row for the game in the download table.
        assertNull(stored(DownloadUri.CONTENT_URI, "status", "app_id=?", "1001"));
    }

    private List<String> notices() {
        List<String> texts = new ArrayList<>();
        for (Notification notice : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            texts.add(shadowOf(notice).getContentText().toString());
        }
        return texts;
    }

    /** A column of the game's row, null without one. */
    public static String stored(android.net.Uri table, String column, String selection, String gameId) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(table, new String[] {column}, selection, new String[] {gameId}, null);
        try {
            // An empty result gives null instead of throwing, and the cursor is closed in every
            // case.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
