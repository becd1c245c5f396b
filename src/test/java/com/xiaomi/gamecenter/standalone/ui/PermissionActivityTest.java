/*
 * Checks the permission screen in two ways. In the first, the test opens a game's detail page,
 * clicks its first button, and builds the permission activity from the intent that click queued.
 * In the second, the screen is started directly with a game id that is not stored. Rows are read
 * by collecting every SettingItem under the window and turning each into the texts of its text
 * views.
 */
package com.xiaomi.gamecenter.standalone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTest;
import com.xiaomi.gamecenter.standalone.widget.SettingItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The detail page's permissions button lists the game's permissions by group. */
@RunWith(AppTestRunner.class)
public class PermissionActivityTest {
    /**
     * Runs once before any test, since opening the detail page waits on data served by the
     * catalogue server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void thePermissionsListShowsTheGamesPermissions() {
        GameDetailTabActivity detail = GameDetailTest.open("1004");
        detail.findViewById(R.id.first_button).performClick();
        // getNextStartedActivity only returns the intent the click queued and Robolectric does not
        // launch it, so the activity is built and set up from that intent here.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, Shadows.shadowOf(detail).getNextStartedActivity())
                .setup().get();

        List<String> rows = new ArrayList<String>();
        for (SettingItem row : GameDetailTest.views(activity.getWindow().getDecorView(), SettingItem.class)) {
            rows.add(GameDetailTest.texts(row).toString());
        }
        // Each row's texts print as a bracketed list inside the outer list, with the group title
        // first and that group's permissions after it in drawing order.
        assertEquals("[[Network, Full network access, View network connections], [Storage, Modify storage contents], "
                + "[System, Keep the phone awake]]", rows.toString());
    }

    @Test
    public void aGameThatIsNotStoredClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class).putExtra("gameId", "9999");
        // The screen is expected to finish itself during setup when the game id has no stored
        // game.
        assertTrue(Robolectric.buildActivity(PermissionActivity.class, intent).setup().get().isFinishing());
    }
}
