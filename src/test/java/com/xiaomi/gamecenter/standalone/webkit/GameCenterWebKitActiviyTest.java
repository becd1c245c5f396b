/*
 * Opens game 1010's detail page, clicks the first link span in its description and builds the web
 * activity from the intent that click records. The loaded URL is read from the WebView's shadow.
 * The page client's start and finish callbacks are called by hand to check the refresh button's
 * state, since no real page load happens.
 */
package com.xiaomi.gamecenter.standalone.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** A link in a game's description opens the app's web page at its URL. */
@RunWith(AppTestRunner.class)
public class GameCenterWebKitActiviyTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void aLinkInTheDescriptionOpensTheWebPageAtItsUrl() {
        GameDetailTabActivity detail = GameDetailTest.open("1010");
        // The first TextView under top_info is the description.
        TextView description = GameDetailTest.views(detail.findViewById(R.id.top_info), TextView.class).get(0);
        // The cast needs the description's text to carry spans; a plain String would not be a
        // Spanned.
        Spanned text = (Spanned) description.getText();
        // Index 0 of the clickable spans is the first link in the text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(description);
        GameCenterWebKitActiviy activity = Robolectric.buildActivity(GameCenterWebKitActiviy.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();

        WebView page = GameDetailTest.views(activity.getWindow().getDecorView(), WebView.class).get(0);
        // The shadow records the URL handed to the WebView, so this checks the link's target
        // reached it unchanged.
        assertEquals("http://games.example/newgame/gamecodelist.php", Shadows.shadowOf(page).getLastLoadedUrl());

        // as the browser reports the page: refresh is off while it loads, on once it is done
        GameCenterWebView web = GameDetailTest.views(activity.getWindow().getDecorView(), GameCenterWebView.class).get(0);
        // Calling the client directly stands in for the engine's callback, passing the URL the
        // page already holds.
        web.webViewClient.onPageStarted(page, page.getUrl(), null);
        assertFalse(web.navigationBar.refreshButton.isEnabled());
        web.webViewClient.onPageFinished(page, page.getUrl());
        assertTrue(web.navigationBar.refreshButton.isEnabled());
    }
}
