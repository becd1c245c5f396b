/*
 * Checks the start picture across two launches of MainTabActivity. The first launch only fetches
 * the picture, and the settings flag wali_advertise marks it as stored. The second launch starts
 * AdvertiseActivity, which shows the picture at its proper shape and opens the picture's link when
 * tapped.
 */
package com.xiaomi.gamecenter.standalone.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The start picture the server names is fetched in the background and shown at the next start; a tap follows its link. */
@RunWith(AppTestRunner.class)
public class AdvertiseActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void startPictureIsShownAndItsLinkFollowed() throws Exception {
        HostLoop.runUntil(LocalGameManager.getInstance()::isReady);
        // This first launch only triggers the background fetch, so the activity is not kept.
        Robolectric.buildActivity(MainTabActivity.class).create();
        // The flag turns true once the picture is stored, and the next launch depends on it.
        HostLoop.runUntil(() -> SettingsStore.getInstance().getBoolean("wali_advertise", false));

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).create().get();
        // The second launch starts AdvertiseActivity, and the test reads the intent it sent.
        Intent shown = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), shown.getComponent().getClassName());
        AdvertiseActivity ad = Robolectric.buildActivity(AdvertiseActivity.class, shown).create().get();
        ImageSwitcher picture = GameDetailTest.views(ad.getWindow().getDecorView(), ImageSwitcher.class).get(0);
        Drawable drawable = ((ImageView) picture.getCurrentView()).getDrawable();
        // The height, scaled to a width of 480, must be 800. For example, a 240 by 400 drawable
        // gives 400*480/240 = 800. The division is integer division.
        assertEquals(800, drawable.getIntrinsicHeight() * 480 / drawable.getIntrinsicWidth());

        picture.performClick();
        // The tap starts the picture's link, which is game 1006 on the migame scheme.
        assertEquals("migame://1006", Shadows.shadowOf(ad).getNextStartedActivity().getDataString());
    }
}
