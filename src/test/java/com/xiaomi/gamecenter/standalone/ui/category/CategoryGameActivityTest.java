/*
 * Opens a category's games two ways and compares the game names each list shows: the tab activity
 * built from the extras a tapped category carries, and the single list opened from a micategory
 * link. The names helper reads the adapter past its header views, so every assertion sees only
 * game rows. Picking the second entry of the sort dialog must reorder the same three games.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A category's games, from a tapped category and from a micategory: link with its sort, against the servers' stand-in. */
@RunWith(AppTestRunner.class)
public class CategoryGameActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /** The games the list holds, below its header. */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        // Starting at the header count skips the header rows, so only game items are cast to
        // GameInfo. The null check lets the loop run before an adapter is set, giving an empty
        // string that the waits treat as not yet loaded.
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.append(((GameInfo) list.getAdapter().getItem(i)).getDisplayName()).append('|');
        }
        return names.toString();
    }

    @Test
    public void aCategoryShowsItsGamesAndTheSortReordersThem() {
        // as CategoryItem.openCategory() builds it for a tapped category
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), CategoryGameTabActivity.class);
        tapped.putExtra("cate_class_id", "2");
        tapped.putExtra("extra_title", "Racing");
        tapped.putExtra("report_from", "category");
        CategoryGameTabActivity tabs = Robolectric.buildActivity(CategoryGameTabActivity.class, tapped).setup().get();
        ListView hot = (ListView) tabs.findViewById(android.R.id.list);
        // An empty string means no games have arrived yet, so the wait ends at the first filled
        // list.
        HostLoop.runUntil(() -> names(hot).length() > 0);
        assertEquals("Lane Runner|Desert Rally|Kart Sprint|", names(hot));

        CategoryGameActivity sorted = Robolectric.buildActivity(CategoryGameActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("micategory://2"))).setup().get();
        ListView list = (ListView) sorted.findViewById(android.R.id.list);
        HostLoop.runUntil(() -> names(list).length() > 0);
        assertEquals("Lane Runner|Desert Rally|Kart Sprint|", names(list));
        // Tapping the touch area opens the sort dialog, and position 1 is its second choice, which
        // here swaps the last two games.
        sorted.findViewById(R.id.touch_area).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        // The wait ends only when the old order's "Desert Rally|Kart" run is gone, so the
        // assertion never reads the list before the re-sorted load arrives.
        HostLoop.runUntil(() -> names(list).length() > 0 && !names(list).contains("Desert Rally|Kart"));
        assertEquals("Lane Runner|Kart Sprint|Desert Rally|", names(list));
    }
}
