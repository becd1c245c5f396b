/*
 * Calls IntegralManager's daily-open check twice on one activity and expects the catalogue server
 * to record exactly one open. It then rewinds the stored open date in the default shared
 * preferences and expects a second open. The opens list is fetched before any call and polled
 * afterwards, so the test relies on it reflecting requests that arrive later.
 */
package com.xiaomi.gamecenter.standalone.ui.account.integral;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Each return to the main screen checks the daily open (MainTabActivity.onResume); the server hears it once a day. */
@RunWith(AppTestRunner.class)
public class IntegralManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void dailyOpenReachesTheServerOnceADay() throws Exception {
        List<String> opens = CatalogueServer.opens();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntegralManager.getInstance().checkDailyOpen(activity);
        IntegralManager.getInstance().checkDailyOpen(activity);
        // SystemClock.sleep moves Robolectric's clock ahead so delayed main-looper work comes due,
        // while Thread.sleep below really waits, giving an unwanted second request time to arrive
        // before the count is asserted as one.
        SystemClock.sleep(2000);
        HostLoop.runUntil(() -> opens.size() == 1);
        Thread.sleep(500);
        assertEquals(1, opens.size());

        // the day after
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("integral_open_app_date", "2000-01-01").commit();
        // With the stored date set to an old day, this check is the first of a new day, so the
        // count must reach 2.
        IntegralManager.getInstance().checkDailyOpen(activity);
        SystemClock.sleep(2000);
        HostLoop.runUntil(() -> opens.size() == 2);
    }
}
