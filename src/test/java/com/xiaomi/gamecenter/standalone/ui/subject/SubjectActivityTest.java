/*
 * Opens the subject list from a misubjectlist link, taps its second subject and checks the game
 * names that subject's list shows. It then opens a horizontal-template subject twice from a
 * misubject link. For the paged subject it holds the fragment's loader 0, so the wait ends only
 * after loading stops, not when a cached page first appears. Both visits must show two pages led
 * by Lane Runner.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import unnamed.BaseDataLoader;

/** The subject list, opened by a misubjectlist: link, and a tapped subject's games, against the servers' stand-in. */
@RunWith(AppTestRunner.class)
public class SubjectActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void aTappedSubjectShowsItsGamesAndAHorizontalOneItsPages() {
        SubjectActivity subjects = Robolectric.buildActivity(SubjectActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("misubjectlist://list"))).setup().get();
        AbsListView grid = (AbsListView) subjects.findViewById(R.id.grid_view);
        // Three subjects come back, and the tap goes to index 1, the second of them.
        HostLoop.runUntil(() -> grid.getChildCount() == 3);
        // The click records an activity start, which the next line takes from the shadow.
        grid.performItemClick(grid.getChildAt(1), 1, 0);

        Intent intent = Shadows.shadowOf(subjects).getNextStartedActivity();
        SubjectGameActivity games = Robolectric.buildActivity(SubjectGameActivity.class, intent).setup().get();
        AbsListView list = (AbsListView) games.findViewById(android.R.id.list);
        // Any child means the first rows are laid out. The loop below reads only the rows
        // currently attached.
        HostLoop.runUntil(() -> list.getChildCount() > 0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row holds its game's name in a name view, and every name is followed by a
            // separator, including the last.
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.name);
            names.append(name.getText()).append('|');
        }
        assertEquals("Block Drop|Word Grid|Gem Swap|Bubble Pop|", names.toString());

        // a subject of the horizontal template, as a misubject: link opens it: its games as pages, and
        // again when it is opened a second time, with the cached page first and then the server's
        for (int visit = 0; visit < 2; visit++) {
            SubjectGameActivity pages = Robolectric.buildActivity(SubjectGameActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("misubject://23?subTpl=2"))).setup().get();
            // The loader with id 0 of the fragment in the content frame fills the pages. Keeping a
            // reference lets the wait ask whether it is still loading.
            BaseDataLoader loader = (BaseDataLoader) pages.getSupportFragmentManager()
                    .findFragmentById(android.R.id.content).getLoaderManager().getLoader(0);
            ViewGroup flow = (ViewGroup) pages.findViewById(R.id.subject_game_list_flow);
            // Checking isLoading as well keeps the second visit from passing on the cached page
            // alone, before the server's page has replaced it.
            HostLoop.runUntil(() -> !loader.isLoading() && flow.getChildCount() > 0);
            assertTrue(flow.isShown());
            // one page for each of the subject's two games: the server's first page replaces the cached one
            assertEquals(2, ((AdapterView<?>) flow).getAdapter().getCount());
            TextView first = (TextView) flow.getChildAt(0).findViewById(R.id.subject_game_page_displayname);
            assertEquals("Lane Runner", first.getText().toString());
        }
    }
}
