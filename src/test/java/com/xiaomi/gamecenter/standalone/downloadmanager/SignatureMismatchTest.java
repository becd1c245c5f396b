/*
 * Sets up a package that conflicts with the download, drives the app into its signature dialog,
 * and then checks the dialog's positive action. signatureDialog installs the package under a
 * certificate other than the one DeviceHost's installer accepts, taps the button and waits for the
 * failure notice. It then marks the session as the app would, builds the activity the app starts
 * and returns that activity's dialog. The test taps the positive button and waits until the
 * session ends with version 12 installed under the name-based certificate.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.service.notification.StatusBarNotification;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.ui.SignatureCheckActivity;
import com.xiaomi.gamecenter.standalone.widget.ActionButton;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Block Drop 1.0 is on the device with another certificate: the system installer refuses the downloaded
 * 1.2, and the install ends paused with the install-failure notice. The signature dialog's reason (40003)
 * comes only from a silent install's -104, which this host can't do (SDK 35 has no hidden installPackage):
 * the test sets it on the paused session as DownloadInstaller.installSilently does, which opens the dialog.
 * Its Uninstall resumes the install with the uninstall-then-install strategy. (A class of its own: the
 * session manager is the app's.)
 */
@RunWith(AppTestRunner.class)
public class SignatureMismatchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /** The app's notice of this tag, null without one. */
    public static Notification notice(String tag) {
        // Searches the active notifications by tag; the tests pass the game id, here "1001".
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notice : notices.getActiveNotifications()) {
            if (tag.equals(notice.getTag())) {
                return notice.getNotification();
            }
        }
        return null;
    }

    /** The signature dialog for the tapped game, once its install has failed. */
    static AlertDialog signatureDialog() {
        Context context = RuntimeEnvironment.getApplication();
        // Built by hand so the package already carries signatures; signAll fills only null ones
        // and leaves these alone.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.games.blockdrop";
        // Version 10 is below the apk's 12, so the certificate is the only thing that blocks the
        // install, not a downgrade.
        info.versionCode = 10;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // DeviceHost's installer compares the stored signatures with the certificate made from the
        // package name's bytes, so "other" makes it refuse the update.
        info.signatures = new Signature[] {new Signature("other".getBytes())};
        shadowOf(context.getPackageManager()).installPackage(info);
        ActionButton button = DownloadInstallTest.openPuzzleList();
        button.performClick();

        // Waits for the notice and also for its text, since the notice tagged 1001 may first carry
        // other text during the download.
        HostLoop.runUntil(() -> notice("1001") != null
                && "Block Drop could not be installed".equals(shadowOf(notice("1001")).getContentText().toString()));
        // Retry shows that the session ended in failure.
        assertEquals("Retry", DownloadInstallTest.label(button));

        OperationSession session = OperationSessionManager.getInstance().getSession("1001");
        // Moves through Installing before InstallPause and then records the reason; save stores
        // the session, and the test expects the app to start SignatureCheckActivity from it.
        session.setStatus(SessionStatus.Installing);
        session.setStatus(SessionStatus.InstallPause);
        session.setReason(40003);
        session.save(context);
        // Runs the work that save posted, which starts the check activity.
        ShadowLooper.idleMainLooper();
        // The start is recorded on the application and not on an activity, so it is read from the
        // application's shadow.
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignatureCheckActivity.class.getName(), check.getComponent().getClassName());
        // setup runs create, start and resume, which shows the dialog; getLatestDialog then
        // returns the one shown last.
        Robolectric.buildActivity(SignatureCheckActivity.class, check).setup();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theDialogsUninstallReplacesTheGameSignedOtherwise() throws Exception {
        AlertDialog dialog = signatureDialog();
        // The message names the game by its display name, not its package name.
        assertEquals("The installed Block Drop is signed differently. Uninstall it and install again?", shadowOf(dialog).getMessage());
        // The positive button is expected to delete the package through ShadowSignedPackages'
        // deferred deletePackage and then install the downloaded apk.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The test waits until the session is gone before checking the package.
        HostLoop.runUntil(() -> OperationSessionManager.getInstance().getSession("1001") == null);
        PackageInfo now = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.example.games.blockdrop", PackageManager.GET_SIGNATURES);
        // Version 12 and the name-based certificate show that the new apk replaced the one signed
        // with "other".
        assertEquals(12, now.versionCode);
        assertArrayEquals("com.example.games.blockdrop".getBytes(), now.signatures[0].toByteArray());
    }
}
