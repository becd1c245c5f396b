/*
 * Opens game 1001's comments from its detail page and checks the all, good and bad lists against
 * the server's comments. Its two helpers are shared with other tests. openComments taps the
 * ratings button until an activity start is recorded. contents waits for a fragment's adapter to
 * fill, then reads each Comment's text.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.Comment;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** A game's comments, opened from its detail page, listed by type. */
@RunWith(AppTestRunner.class)
public class GameCommentsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /** Opens the comments with the detail page's ratings button, once the page has the comment summary. */
    static GameCommentsActivity openComments(GameDetailTabActivity detail) {
        // The tap is repeated inside the wait because the button starts nothing until the page has
        // its comment summary. Peeking leaves the start queued for the next line to take.
        HostLoop.runUntil(() -> {
            detail.findViewById(R.id.rating_button).performClick();
            return Shadows.shadowOf(detail).peekNextStartedActivity() != null;
        });
        // Taking the start consumes it, so each call to this helper needs a fresh tap.
        Intent intent = Shadows.shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(GameCommentsActivity.class, intent).setup().get();
    }

    /** The contents of a list's comments, once loaded. */
    static List<String> contents(CommentListFragment list) {
        // Only a non-empty adapter ends the wait, so this helper suits lists known to hold
        // comments.
        HostLoop.runUntil(() -> list.listView.getAdapter() != null && !list.listView.getAdapter().isEmpty());
        ListAdapter adapter = list.listView.getAdapter();
        List<String> contents = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            contents.add(((Comment) adapter.getItem(i)).getContent());
        }
        return contents;
    }

    @Test
    public void theCommentsListShowsTheServersCommentsByType() {
        GameCommentsActivity comments = openComments(GameDetailTest.open("1001"));

        assertEquals("[Too hard after level ten., Could play this all day.]", contents(comments.allFragment).toString());
        // Each type button shows its own fragment, and the good list holds only the positive
        // comment.
        comments.goodButton.performClick();
        assertEquals("[Could play this all day.]", contents(comments.goodFragment).toString());
        comments.badButton.performClick();
        assertEquals("[Too hard after level ten.]", contents(comments.badFragment).toString());
        // Switching type hides the all fragment rather than removing it.
        assertTrue(comments.badFragment.isVisible() && comments.allFragment.isHidden());
    }
}
