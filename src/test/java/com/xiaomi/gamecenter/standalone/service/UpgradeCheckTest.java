/*
 * Starts the app and checks that the upgrade offer dialog shows the server's version, notes and
 * download size. Taking the offer must download and install version 1900 and then delete the
 * cached apk. After that, an update result that names the version already installed must not open
 * another dialog. The catalogue server is started once for the class, and each wait goes through
 * HostLoop because the check, the download and the install all finish asynchronously.
 */
package com.xiaomi.gamecenter.standalone.service;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppHost;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.protocol.Upgrade_Result;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import java.io.File;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** At the start the upgrade check offers the server's newer client, which is then downloaded and installed. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = AppHost.SCREEN)
public class UpgradeCheckTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads the app's own versionCode from the package manager. A failed lookup becomes an
     * AssertionError, so the polling lambdas need no checked exception.
     */
    private int installedVersion() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aNewerClientIsOfferedAndInstalledTheSameVersionIsNot() throws Exception {
        AppHost.start();
        // The offer appears some time after start, so the test polls until some dialog exists.
        HostLoop.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        for (View view : AppHost.views(offer.getWindow().getDecorView(), TextView.class)) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        // The texts come in view order: the title with the version name, the two notes, the update
        // button with the size, and the dismiss button.
        assertEquals("New version 1.9.0\nFaster lists.\nComments with ratings.\nUpdate now(627.00B)\nNot now\n", texts.toString());

        // The installed version is 1822 before the offer is taken and must be 1900 after it.
        assertEquals(1822, installedVersion());
        // In this dialog the negative button carries Update now and starts the download.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        HostLoop.runUntil(() -> installedVersion() == 1900);
        // once installed, the downloaded apk goes
        HostLoop.runUntil(() -> !new File(app.getCacheDir(), "GameCenter_update.apk").exists());

        // The broadcast result names version 1.8.22, which is the 1822 already installed, so an
        // equal version must open no new offer.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("intent_action_game_center_update_in_3g")
                .putExtra("intent_extra_key_update_result", new Upgrade_Result(new JSONObject().put("version", "MIGAMEAPPSTAND_1.8.22"))));
        // The main looper is run so that the local broadcast is delivered before the dialogs are
        // counted.
        ShadowLooper.idleMainLooper();
        // Only the first offer may ever have been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
