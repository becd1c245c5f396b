/*
 * Reaches the signature dialog through SignatureMismatchTest, taps its negative button and waits
 * until game 1001 has no session. After that the download row must be gone, and the package must
 * still carry the "other" certificate that the dialog's setup installed.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.db.DownloadUri;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The signature dialog's Cancel drops the download task and keeps the installed game (a class of its own: the session manager is the app's). */
@RunWith(AppTestRunner.class)
public class SignatureCancelTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void theDialogsCancelDropsTheTask() throws Exception {
        // signatureDialog installs the differently signed version 10, lets the tapped install fail
        // and opens the dialog.
        SignatureMismatchTest.signatureDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        HostLoop.runUntil(() -> OperationSessionManager.getInstance().getSession("1001") == null);
        assertNull(DownloadInstallTest.stored(DownloadUri.CONTENT_URI, "status", "app_id=?", "1001"));
        // The bytes of "other" show that the installed package was neither replaced nor signed
        // again.
        assertArrayEquals("other".getBytes(), RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.example.games.blockdrop", PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
    }
}
