/*
 * Taps the first screenshot on game 1007's detail page, builds the full-screen activity from the
 * recorded intent and drags its ScreenView from right to left. Touch events go straight to the
 * pager's dispatchTouchEvent. The scroll is settled by calling computeScroll after the clock moves
 * ahead, because no frames are drawn here.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import miui.util.ScreenView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** A screenshot tapped on the detail page opens full screen, and a drag pages to the next. */
@RunWith(AppTestRunner.class)
public class ScreenShotActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void aScreenshotOpensFullScreenAndPagesToTheNext() {
        GameDetailTabActivity detail = GameDetailTest.open("1007");
        GameDetailTest.shots(detail).get(0).performClick();
        Intent intent = Shadows.shadowOf(detail).getNextStartedActivity();
        ScreenShotActivity activity = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().get();
        ScreenView pager = GameDetailTest.views(activity.getWindow().getDecorView(), ScreenView.class).get(0);
        assertEquals(2, pager.getScreenCount());

        // a slow drag from right to left, past half the screen
        int width = pager.getWidth();
        long down = SystemClock.uptimeMillis();
        // Down near the right edge, two moves, then up near the left edge. For a width of 480 the
        // points are 470, 440, 160 and 20, a travel of 450, well over half the width.
        float[] xs = {width - 10, width - 40, width / 3, 20};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event is stamped 500 ms after the previous one on the same down time, which
            // makes the gesture slow.
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 500, action, xs[i], 100, 0));
        }
        // a frame a second later: drawing runs the pager's scroll
        SystemClock.sleep(1000);
        // SystemClock.sleep above only advanced Robolectric's clock, so this call is what moves
        // the scroller to its end.
        pager.computeScroll();
        // A scroll of exactly one width means the pager settled on the second screen.
        assertEquals(width, pager.getScrollX());
    }
}
