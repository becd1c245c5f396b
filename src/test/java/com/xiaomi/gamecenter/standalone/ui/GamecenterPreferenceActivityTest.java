/*
 * Drives the settings screen through its rows by position: row 0 picks the data-saving mode, row 1
 * clears the search history, and row 2 shows the version. It then checks the stored mode and the
 * history table's row count. A second test cuts the stored settings file short and expects the
 * reload to fall back to defaults. The rows helper counts a provider table's rows and is also
 * public for other tests.
 */
package com.xiaomi.gamecenter.standalone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.db.QueryHistoryUri;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.SearchHistory;

/** Settings: the data-saving mode chosen is stored, the search history cleared, the version shown. */
@RunWith(AppTestRunner.class)
public class GamecenterPreferenceActivityTest {

    @Test
    public void modeIsSavedAndHistoryCleared() {
        SearchHistory history = SearchHistory.getInstance(RuntimeEnvironment.getApplication());
        history.addKeyWord("racing");
        history.saveToDatabase();
        // The history is saved asynchronously, so the test waits for exactly one row. The later
        // count of zero then proves that the clear worked.
        HostLoop.runUntil(() -> rows(QueryHistoryUri.uri) == 1);

        ActivityController<GamecenterPreferenceActivity> controller =
                Robolectric.buildActivity(GamecenterPreferenceActivity.class).setup();
        GamecenterPreferenceActivity activity = controller.get();
        // Climbs three parents from the first row's title to the container of the rows, whose
        // children 0, 1 and 2 are mode, clear history and version.
        ViewGroup items = (ViewGroup) activity.findViewById(R.id.primary_textview).getParent().getParent().getParent();
        TextView version = items.getChildAt(2).findViewById(R.id.second_textview);
        assertTrue(version.getText().toString(), version.getText().toString().endsWith("1.8.22"));

        items.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView modes = dialog.getListView();
        // Picks the first mode in the list, which is stored as 0.
        modes.performItemClick(modes.getChildAt(0), 0, 0);
        items.getChildAt(1).performClick();
        // The stored mode is read only after the activity has been paused.
        controller.pause();

        // The default passed in is 2, so a result of 0 proves that the choice was stored.
        assertEquals(0, SettingsStore.getInstance().getInt("pref_key_data_save_mode", 2));
        assertEquals(0, rows(QueryHistoryUri.uri));
    }

    /** A settings file cut short, as by an interrupted write, is read as empty when the app starts. */
    @Test
    public void aSettingsFileCutShortLoadsEmpty() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A value is stored first so the file has content to cut.
        SettingsStore.getInstance().put("pref_key_data_save_mode", "0");
        SettingsStore.getInstance().save();
        File file = new File(app.getFilesDir(), "gamecenter");
        // Keeps only the first 3 bytes of the saved file.
        Files.write(file.toPath(), Arrays.copyOf(Files.readAllBytes(file.toPath()), 3));
        // Re-reads the file as the app does at start. The cut file must not throw and must lose
        // the 0, so the default 2 is returned.
        SettingsStore.init(app);
        assertEquals(2, SettingsStore.getInstance().getInt("pref_key_data_save_mode", 2));
    }

    /** The number of rows in a table of the app's provider. */
    public static int rows(Uri table) {
        // Queries every row with no projection or filter. The cursor is closed before the count is
        // returned, and a null cursor would throw here.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(table, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
