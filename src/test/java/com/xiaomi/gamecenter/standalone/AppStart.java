/*
 * A single JUnit test that starts the catalogue server once for the class, starts the app through
 * AppHost and then waits for the upgrade dialog. It prints the texts of both views, marking the
 * dialog's with [dialog]. It then draws one picture with the dialog centred over the dimmed
 * screen.
 */
package com.xiaomi.gamecenter.standalone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The app's start (README): prints the text of the first screen and of the upgrade offer over it, and saves both as target/start.png. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppHost.SCREEN)
public class AppStart {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test; AppTestRunner keeps this package out of the sandbox, so
        // this is the server the app reaches.
        CatalogueServer.start();
    }

    @Test
    public void start() throws Exception {
        View screen = AppHost.start().getWindow().getDecorView();
        // GlobalService's start tasks end in the upgrade offer, since the servers' data holds a newer client
        HostLoop.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String text : AppHost.texts(screen)) {
            System.out.println(text);
        }
        for (String text : AppHost.texts(offer)) {
            System.out.println("[dialog] " + text);
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        // A translucent black wash over the drawn screen, like the dim the system puts behind a
        // dialog.
        canvas.drawColor(0x99000000);
        // Centres the dialog: on this hdpi screen of 540 × 1650 pixels, a 480-pixel-wide dialog
        // moves right by (540 − 480) / 2 = 30.
        canvas.translate((screen.getWidth() - offer.getWidth()) / 2f, (screen.getHeight() - offer.getHeight()) / 2f);
        offer.draw(canvas);
        // A path relative to the working directory; if the target directory does not exist,
        // FileOutputStream throws.
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
