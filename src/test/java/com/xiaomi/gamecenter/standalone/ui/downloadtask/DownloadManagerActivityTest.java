/*
 * Forces two downloads into known states by editing their stored catalogue entries. It then opens
 * the Downloads list from the account tab and checks its section headers and rows. Gem Swap's apk
 * path points at a missing file, so its download fails. Lane Runner's hash is altered, so its
 * install pauses on a damaged package. In edit mode the long-pressed Gem Swap row is deleted,
 * which removes its session from OperationSessionManager and leaves only the other section.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppHost;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.db.GameUri;
import com.xiaomi.gamecenter.standalone.downloadmanager.DownloadInstallTest;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.downloadmanager.SessionStatus;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.ui.MainTabActivity;
import com.xiaomi.gamecenter.standalone.ui.account.UpdateGamesActivityTest;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The account tab's Downloads entry lists the sessions by state; edit mode deletes a selected one. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = AppHost.SCREEN)
public class DownloadManagerActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /**
     * The shared session manager, so the sessions started here are the ones the activity lists.
     */
    private final OperationSessionManager sessions = OperationSessionManager.getInstance();

    /** Starts the game's download after replacing a value in its stored catalogue entry. */
    private void download(String gameId, String from, String to, SessionStatus until) {
        ContentValues values = new ContentValues();
        // Reads the data column of the row with this game_id and rewrites one substring, for
        // example a path ending in gemswap.apk becomes missing.apk. The update writes it back
        // under the same selection.
        values.put("data", DownloadInstallTest.stored(GameUri.CONTENT_URI, "data", "game_id=?", gameId).replace(from, to));
        RuntimeEnvironment.getApplication().getContentResolver().update(GameUri.CONTENT_URI, values, "game_id=?", new String[] {gameId});
        // findSession is the call that sets the download going. getSession must already return a
        // session, because the wait reads its status without a null check.
        sessions.findSession(gameId);
        HostLoop.runUntil(() -> sessions.getSession(gameId).getStatus() == until);
    }

    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Section headers are bare TextView rows. Game rows are layouts with name and state
            // views, rendered as "name: state".
            rows.append(row instanceof TextView ? ((TextView) row).getText()
                    : ((TextView) row.findViewById(R.id.name)).getText() + ": " + ((TextView) row.findViewById(R.id.state)).getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void listsTheSessionsByStateAndDeletesASelectedOne() throws Exception {
        MainTabActivity main = AppHost.start();
        // Gem Swap's apk is gone from the server; Lane Runner's apk doesn't match its hash
        download("1002", "gemswap.apk", "missing.apk", SessionStatus.DownloadFail);
        // Inserting a 0 right after the opening quote keeps the stored hash text but makes it one
        // the downloaded file can't match.
        download("1004", "\"apkHash\":\"", "\"apkHash\":\"0", SessionStatus.InstallPause);

        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class,
                UpdateGamesActivityTest.tapAccountEntry(main, "Downloads")).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.download_items_list);
        // Four children are two headers plus one game row under each.
        HostLoop.runUntil(() -> list.getChildCount() == 4);
        assertEquals("Downloading (1)\nGem Swap: Paused at 0%: \nOther tasks (1)\n"
                + "Lane Runner: Installation paused: The package file is damaged\n", rows(list));

        // A long press on position 1, the Gem Swap row, enters edit mode with that row selected.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        // The touch area asks to delete the selection, and the dialog's positive button confirms
        // it.
        activity.findViewById(R.id.touch_area).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained and then run two seconds ahead, so delayed work queued by the
        // delete comes due before the wait.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HostLoop.runUntil(() -> list.getChildCount() == 2);
        // After deletion the manager holds no session for 1002, so getSession returns null.
        assertNull(sessions.getSession("1002"));
        assertEquals("Other tasks (1)\nLane Runner: Installation paused: The package file is damaged\n", rows(list));
    }
}
