/*
 * Starts the app's launcher activity under Robolectric and holds until its first content has
 * arrived, then offers helpers that tests use to read and run the screen. start warms up native
 * graphics, builds the activity through its full setup lifecycle and gives loaded to
 * HostLoop.runUntil as its condition. loaded reads only shown views through views, and asks
 * fetching about pictures still on placeholders by reaching into ImageLoader's private pending
 * set. show, views and texts need a laid-out screen and can be called in any order after start.
 */
package com.xiaomi.gamecenter.standalone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.ui.MainTabActivity;
import com.xiaomi.gamecenter.standalone.widget.RecommendGrid;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The host's start of the app, once the servers' stand-in is up: the launcher created, its first lists and pictures loaded. */
public final class AppHost {
    /** A tall phone screen, so that the home tab's games show below its grid and banner. */
    public static final String SCREEN = "w360dp-h1100dp-hdpi";

    private AppHost() {
    }

    public static MainTabActivity start() throws Exception {
        // Runs before the build, so the first native graphics use is already done by the time the
        // app's image threads begin.
        warmUpGraphics();
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its decor view is attached and laid out.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        HostLoop.runUntil(() -> loaded(screen));
        // a fetch that has just ended has posted its picture before it left the loader's pending set
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Robolectric's native graphics set themselves up on their first use; when the app's image threads all
     * make that first use at once they can deadlock. The host makes it first, on the main thread.
     */
    private static void warmUpGraphics() throws Exception {
        // The file lives in the app's cache directory and is deleted once decoded; only the encode
        // and the decode matter, not the image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "warm-up.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 plays no part.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(png.getPath());
        png.delete();
    }

    /** Every list is filled, the recommend grid is bound and every picture asked for is shown, or no longer fetched. */
    private static boolean loaded(View screen) {
        for (View list : views(screen, ListView.class)) {
            ListView listView = (ListView) list;
            // A count equal to headers plus footers means the adapter has supplied no rows yet, so
            // the wait goes on.
            if (listView.getCount() == listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
                return false;
            }
        }
        for (View grid : views(screen, RecommendGrid.class)) {
            // The grid counts as bound once its first shown ImageSwitcher carries a tag; get(0)
            // throws if the grid shows no switcher at all.
            if (views(grid, ImageSwitcher.class).get(0).getTag() == null) {
                return false;
            }
        }
        for (View switcher : views(screen, ImageSwitcher.class)) {
            // A switcher holds the wait only when it has a request tag, its current image is empty
            // and the loader still lists that tag as pending; an empty image whose fetch has ended
            // counts as done.
            if (switcher.getTag() != null && ((ImageView) ((ImageSwitcher) switcher).getCurrentView()).getDrawable() == null
                    && fetching(switcher.getTag())) {
                return false;
            }
        }
        return true;
    }

    /** Whether the app's image loader still holds the request as pending; one it is done with may stay on its placeholder. */
    private static boolean fetching(Object request) {
        try {
            // Read by reflection because the field is private; the tag is looked up as the set's
            // element, so tag equality decides the answer.
            Field field = ImageLoader.class.getDeclaredField("requestedSet");
            field.setAccessible(true);
            Set<?> pending = (Set<?>) field.get(ImageLoader.getInstance());
            synchronized (pending) {
                return pending.contains(request);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the wait with an AssertionError instead of letting
            // it report loaded.
            throw new AssertionError(e);
        }
    }

    /** Runs the screen for a second as the device shows it: a frame drawn every 16 ms, so scrolls and animations go on, and started services run. */
    public static void show(View screen) {
        // One offscreen bitmap the size of the screen receives every frame; a screen not yet laid
        // out has width 0, which createBitmap rejects.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms move the main looper's clock on by 960 ms.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Called every frame, so services started during a frame run before that frame is
            // drawn.
            HostServices.runStarted();
            screen.draw(canvas);
        }
    }

    /** The shown views of a type under root, in drawing order. */
    public static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        // The root is tested before its children, so results come in pre-order, following child
        // index order; isShown also needs the view attached and every ancestor visible.
        if (root.isShown() && type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Hidden branches are still walked, but their descendants fail isShown too and add
                // nothing.
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts on the screen, top to bottom. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, TextView.class)) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, and so is a view wholly clipped or off screen, for which
            // getGlobalVisibleRect returns false.
            if (text.length() > 0 && view.getGlobalVisibleRect(new Rect())) {
                texts.add(text.toString());
            }
        }
        return texts;
    }
}
