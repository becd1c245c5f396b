/*
 * Drives SearchActivity through typing, searching and reopening. Typing shows hints, and a search
 * lists the results. The keyword is still listed when a new search screen opens, and it is gone
 * once SearchHistory is cleared. Results and hints arrive asynchronously, so each count is polled
 * through HostLoop before the rows are read. The helpers read rows as text joined with bars.
 */
package com.xiaomi.gamecenter.standalone.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.SearchHistory;

/** The search screen as the action bar's search button opens it, against the servers' stand-in. */
@RunWith(AppTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /**
     * Builds and sets up the activity from an explicit intent that carries no extras.
     */
    private static ActivityController<SearchActivity> openSearch() {
        // as BaseActivity.openSearch() builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    /**
     * Joins the text of each child row, each followed by a bar. An id of 0 means the row itself is
     * the TextView; otherwise the TextView with that id inside the row is used.
     */
    private static String rows(ListView list, int id) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            text.append(((TextView) (id == 0 ? row : row.findViewById(id))).getText()).append('|');
        }
        return text.toString();
    }

    /**
     * Sets the query, fires editor action 3 on the field as the keyboard's action key would, and
     * returns the result list.
     */
    private static ListView search(SearchActivity activity, String query) {
        EditText edit = (EditText) activity.findViewById(android.R.id.edit);
        edit.setText(query);
        edit.onEditorAction(3);
        return (ListView) activity.findViewById(R.id.search_list);
    }

    @Test
    public void suggestsWhileTypingSearchesAndKeepsTheKeywordUntilCleared() {
        ActivityController<SearchActivity> controller = openSearch();
        SearchActivity activity = controller.get();
        ((EditText) activity.findViewById(android.R.id.edit)).setText("ka");
        ListView hints = (ListView) activity.findViewById(R.id.hint_list);
        // The typed text is the first hint and the one matching game comes after it, so the test
        // waits for two rows.
        HostLoop.runUntil(() -> hints.getChildCount() == 2);
        assertEquals("ka|Kart Sprint|", rows(hints, 0));

        // A query of only spaces leaves the result list hidden.
        ListView results = search(activity, "  ");
        assertEquals(View.GONE, results.getVisibility());
        results = search(activity, "racing");
        // An effectively final copy so the lambda below can use it.
        ListView found = results;
        HostLoop.runUntil(() -> found.getChildCount() == 3);
        // Three results in the server's order, read from each row's name view.
        assertEquals("Lane Runner|Desert Rally|Kart Sprint|", rows(found, R.id.name));

        // After this screen is torn down, a new one must list racing as its only hint, so the
        // keyword outlives the activity.
        controller.pause().stop().destroy();
        ListView history = (ListView) openSearch().get().findViewById(R.id.hint_list);
        HostLoop.runUntil(() -> history.getChildCount() == 1);
        assertEquals("racing|", rows(history, 0));

        // as the settings screen clears it
        SearchHistory.getInstance(activity).clearHistory();
        ListView cleared = (ListView) openSearch().get().findViewById(R.id.hint_list);
        // The condition is already true, so this only gives the host loop its turn before the
        // empty count is checked.
        HostLoop.runUntil(() -> true);
        assertEquals(0, cleared.getChildCount());
    }
}
