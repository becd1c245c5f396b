/*
 * Delivers a message through m.deliver and waits for the notification it produces, then checks its
 * title and the activity its content intent opens. Building that activity from the saved intent
 * shows that it starts the web page with the message's link as the "Url" extra.
 */
package com.xiaomi.gamecenter.standalone;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.xiaomi.gamecenter.standalone.ui.MainTabActivity;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;
import com.xiaomi.miui.pushads.sdk.j;
import com.xiaomi.miui.pushads.sdk.m;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/** A pushed ad becomes a notification; tapping it opens the app, which follows the ad's link. */
@RunWith(AppTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushedMessageNotifiesAndOpensItsAction() {
        Context app = RuntimeEnvironment.getApplication();
        // The fields are set directly; the assertions below expect d as the notification's title
        // and a as the page's Url extra.
        j message = new j();
        message.a = "http://games.example/event";
        message.c = "New event";
        message.d = "Racing week";
        message.e = "Races all week";
        message.f = "web";
        message.h = 42;
        m.deliver(message);

        ShadowNotificationManager notifications =
                Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Delivery may complete off the main thread, so the test idles until exactly one
        // notification exists.
        HostLoop.runUntil(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Racing week", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one the PendingIntent wraps, so it can be checked without firing
        // it.
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainTabActivity.class.getName(), open.getComponent().getClassName());

        // Only create is run: the web page is expected to be started from create alone.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, open).create().get();
        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GameCenterWebKitActiviy.class.getName(), page.getComponent().getClassName());
        assertEquals("http://games.example/event", page.getStringExtra("Url"));
    }
}
