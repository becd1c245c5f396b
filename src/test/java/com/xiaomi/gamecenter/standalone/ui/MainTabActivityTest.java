/*
 * Starts MainTabActivity through AppHost before each test and checks each tab: home, rank,
 * category and account. Home checks the banner image, the game list and the links that rows open.
 * Rank checks its inner tabs, category checks its names, and account checks which screen each
 * entry starts. open switches tabs and collects the shown texts. Each test reads texts and views
 * from the window's root view, which is kept in screen. Native graphics mode is set so that loaded
 * bitmaps have real pixels.
 */
package com.xiaomi.gamecenter.standalone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppHost;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;
import com.xiaomi.gamecenter.standalone.ui.downloadtask.DownloadManagerActivity;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;
import com.xiaomi.gamecenter.standalone.widget.RecommendGrid;
import com.xiaomi.gamecenter.standalone.widget.RecommendImageGroup;
import com.xiaomi.xmsf.account.ui.WelcomeActivity;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The launcher's four tabs, each filled from the servers' stand-in, and the tab bar that switches them. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppHost.SCREEN)
public class MainTabActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /**
     * Both fields are set again before every test, to the started activity and its window's root
     * view, and all lookups search from there.
     */
    private MainTabActivity activity;
    private View screen;

    @Before
    public void start() throws Exception {
        activity = AppHost.start();
        screen = activity.getWindow().getDecorView();
    }

    /**
     * Clicks the tab titled by the string resource, calls AppHost.show on the screen, and returns
     * the texts in view order.
     */
    private List<String> open(int tab) {
        activity.findTabView(activity.getString(tab)).performClick();
        AppHost.show(screen);
        return AppHost.texts(screen);
    }

    @Test
    public void homeShowsTheGridBannersAndGamesAndATapOpensTheGame() {
        // The first RecommendGrid is the home grid, and its first ImageSwitcher holds the first
        // banner.
        View grid = AppHost.views(screen, RecommendGrid.class).get(0);
        ImageView first = (ImageView) ((ImageSwitcher) AppHost.views(grid, ImageSwitcher.class).get(0)).getCurrentView();
        // Reads the top-left pixel of the banner bitmap and compares it to the expected color, so
        // the fetched image must really be displayed.
        assertEquals(0xff4a90d9, ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(0, 0));
        List<String> texts = AppHost.texts(screen);
        // The game name is the text that directly follows the first Close.
        assertEquals("Kart Sprint", texts.get(texts.indexOf("Close") + 1));

        ListView list = (ListView) AppHost.views(screen, ListView.class).get(0);
        // Takes the second game item, which is game 1006.
        View game = AppHost.views(list, CommonGameItem.class).get(1);
        // The position comes from the list itself, so any header rows before the item are counted.
        list.performItemClick(game, list.getPositionForView(game), 0);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailTabActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1006", detail.getStringExtra("gameId"));

        // the category picture of the double-picture row opens its category
        View pictures = AppHost.views(list, RecommendImageGroup.class).get(1);
        pictures.findViewById(2).performClick();
        assertEquals("micategory://3", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rankTabShowsARankListAndItsTabsSwitchIt() {
        List<String> texts = open(R.string.rank_tag);
        assertTrue(texts.toString(), texts.containsAll(List.of("Most downloaded", "1. Bubble Pop", "2. Lane Runner")));

        AppHost.views(screen, RankTabButton.class).get(1).performClick();
        // The second rank list loads asynchronously, so the test waits for its first entry.
        HostLoop.runUntil(() -> AppHost.texts(screen).contains("1. Kart Sprint"));
        assertTrue(AppHost.texts(screen).contains("2. Block Drop"));
    }

    @Test
    public void categoryTabShowsTheCategories() {
        List<String> texts = open(R.string.category_tag);
        assertTrue(texts.toString(), texts.containsAll(List.of("Puzzle", "Racing", "Strategy", "Casual")));
    }

    @Test
    public void accountTabEntriesOpenTheirScreens() throws Exception {
        List<String> texts = open(R.string.account_tag);
        assertTrue(texts.toString(), texts.containsAll(List.of("Downloads", "Settings", "Log in")));
        assertEquals(DownloadManagerActivity.class, opens("Downloads"));
        assertEquals(GamecenterPreferenceActivity.class, opens("Settings"));
        assertEquals(WelcomeActivity.class, opens("Log in"));
    }

    /** The screen a tap on the account entry named opens. */
    private Class<?> opens(String name) throws Exception {
        for (View text : AppHost.views(screen, TextView.class)) {
            // Only a text that is actually visible counts, because getGlobalVisibleRect returns
            // false for hidden views.
            if (((TextView) text).getText().toString().equals(name) && text.getGlobalVisibleRect(new Rect())) {
                ((View) text.getParent()).performClick();
                AppHost.show(screen);
                // The started activity is read from the application's record of started
                // activities.
                return Class.forName(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // The error names the entry when no visible text matched it.
        throw new AssertionError(name);
    }

    @Test
    public void theTabBarSwitchesThePage() {
        // Kart Sprint appears only on the home tab, so its absence proves that the page switched.
        assertFalse(open(R.string.category_tag).contains("Kart Sprint"));
        assertEquals("category", activity.getPageName());
        assertTrue(activity.findTabView(activity.getString(R.string.category_tag)).isSelected());
        assertTrue(open(R.string.home_tag).contains("Kart Sprint"));
        // The page names are category and recommend, which differ from the tab titles.
        assertEquals("recommend", activity.getPageName());
    }
}
