/*
 * Installs an older Gem Swap using the update test's helper, then opens LocalGameActivity
 * directly. The list must show the catalogue's name and summary for that game. AppHost starts the
 * app first so its services are running when the package broadcast arrives.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.standalone.AppHost;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The local games list shows the catalogue's games found installed (nothing in the app opens it yet). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = AppHost.SCREEN)
public class LocalGameActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void anInstalledGameIsListed() throws Exception {
        AppHost.start();
        // The helper installs Gem Swap 2.0 and waits until the manager lists an update, so the
        // game is known before the screen opens.
        UpdateGamesActivityTest.addOldGemSwap();

        LocalGameActivity games = Robolectric.buildActivity(LocalGameActivity.class).setup().get();
        List<String> texts = AppHost.texts(games.getWindow().getDecorView());
        // The row shows the catalogue's name and summary and not the package name.
        assertTrue(texts.toString(), texts.containsAll(List.of("Gem Swap", "Swap gems, make rows of three")));
    }
}
