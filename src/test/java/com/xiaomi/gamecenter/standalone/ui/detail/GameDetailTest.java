/*
 * Tests the game detail page and supplies helpers that other tests reuse. open builds the page
 * from the intent a list item sends, then pumps HostLoop until the name is shown and no text under
 * the guess section is empty. views walks the view tree depth-first, root before children, to
 * collect views of one type. texts and shots build on views. The test compares the shown fields
 * with what the server serves, then removes the window to show that the install button's receiver
 * goes with it.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo.ScreenShot;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A game tapped in a list opens its detail page, filled from the server. */
@RunWith(AppTestRunner.class)
public class GameDetailTest {
    /**
     * Started once per class; open depends on it, including when another test class calls open.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /** Opens the detail page with the intent a list item builds, and waits for the game and its guesses. */
    public static GameDetailTabActivity open(String gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailTabActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("report_from", "list");
        GameDetailTabActivity activity = Robolectric.buildActivity(GameDetailTabActivity.class, intent).setup().get();
        // Both waits are needed because the game and its guesses load asynchronously after setup
        // returns.
        HostLoop.runUntil(() -> activity.findViewById(R.id.name).isShown());
        // indexOf("") < 0 holds once every text view under the guess section has a non-empty text.
        // An empty section also passes, since its list has no "" in it.
        HostLoop.runUntil(() -> texts(activity.findViewById(R.id.gamedetail_guesst)).indexOf("") < 0);
        return activity;
    }

    /** The views of a type under root, in drawing order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // The root itself counts, so views(x, View.class) always starts with x.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // A root that is not a ViewGroup fails the instanceof test at once and adds no children. A
        // group's children are visited in index order, each subtree in full before the next.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The texts of the text views under root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : views(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The screenshots shown on the detail page (their views carry the shot). */
    static List<View> shots(GameDetailTabActivity activity) {
        List<View> shots = new ArrayList<View>();
        // With View.class every view under the container is collected, the container included.
        // Only views tagged with a ScreenShot are kept.
        for (View view : views(activity.findViewById(R.id.screen_shots), View.class)) {
            if (view.getTag() instanceof ScreenShot) {
                shots.add(view);
            }
        }
        return shots;
    }

    @Test
    public void detailShowsTheServersGameWithScreenshotsAndGuesses() throws Exception {
        GameDetailTabActivity activity = open("1007");
        int apkSize;
        // Reads the APK from the same server to get its exact byte count, so the expected size
        // follows whatever file is served.
        try (InputStream apk = new URL("http://games.example/apk/com.example.games.castlekeep.apk").openStream()) {
            apkSize = apk.readAllBytes().length;
        }

        assertEquals("Castle Keep", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // The expected size text is the byte count followed by ".0B", so a 1234-byte file must
        // show "1234.0B".
        assertEquals(apkSize + ".0B", ((TextView) activity.findViewById(R.id.size)).getText().toString());
        List<View> shots = shots(activity);
        assertEquals(2, shots.size());
        assertEquals("http://games.example/img/666666-240x400.png", ((ScreenShot) shots.get(0).getTag()).getUrl());
        assertEquals("Sky Fleet", texts(activity.findViewById(R.id.gamedetail_guesst)).get(1));
        assertEquals("[Install]", texts(activity.findViewById(R.id.middle_button)).toString());

        // once the page's window goes, its install button no longer listens for the game
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // The action is the install prefix with the package name appended and no separator between
        // them.
        Intent installed = new Intent("intent_action_game_install" + "com.example.games.castlekeep");
        // LocalBroadcastManager.sendBroadcast returns true only if some registered receiver
        // matches, so true here shows the page is listening for this package.
        assertTrue(broadcasts.sendBroadcast(installed));
        activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
        // After the decor view is removed, false shows that no receiver for this action is left.
        assertFalse(broadcasts.sendBroadcast(installed));
    }
}
