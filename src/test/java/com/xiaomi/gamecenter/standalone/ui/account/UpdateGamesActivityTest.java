/*
 * Opens Updates from the account tab while no update exists, then installs an older Gem Swap while
 * the screen is open. The hidden bottom bar must appear with the new and current versions.
 * Confirming Update all must install versionCode 30 and post the installed notice. The helpers
 * addOldGemSwap and tapAccountEntry are shared with other tests: one registers and announces the
 * package, and the other clicks an account entry and returns the intent it started.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;
import com.xiaomi.gamecenter.standalone.AppHost;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.ui.MainTabActivity;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** An installed game the catalogue holds a newer version of is offered in the account tab's Updates, also once the screen is open. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = AppHost.SCREEN)
public class UpdateGamesActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    /** Gem Swap 2.0 (the catalogue has 3.0) is added on the device, and the app's services hear of it. */
    static void addOldGemSwap() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.games.gemswap";
        // Version 20 sits below the 30 that ends up installed, which is what makes Gem Swap an
        // update.
        info.versionCode = 20;
        info.versionName = "2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The package is registered before the broadcast announces it.
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
        // The wait is met only when the catalogue holds a newer version than the one installed.
        HostLoop.runUntil(() -> !LocalGameManager.getInstance().getUpdateList().isEmpty());
    }

    /** The screen a tap on the account tab's entry of this name asks for. */
    public static Intent tapAccountEntry(MainTabActivity main, String name) {
        // Switches to the account tab first so that its entries are shown.
        main.findTabView(main.getString(R.string.account_tag)).performClick();
        View screen = main.getWindow().getDecorView();
        AppHost.show(screen);
        for (View text : AppHost.views(screen, TextView.class)) {
            // Every matching text's parent is clicked, with no visibility check, so if there are
            // two matches both rows are tapped.
            if (((TextView) text).getText().toString().equals(name)) {
                ((View) text.getParent()).performClick();
            }
        }
        // This is null when no entry matched or the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theUpdatesEntryOffersTheServersNewerVersion() throws Exception {
        MainTabActivity main = AppHost.start();
        // The activity is built from the intent the entry asked for, so it gets the same extras.
        UpdateGamesActivity updates = Robolectric.buildActivity(UpdateGamesActivity.class,
                tapAccountEntry(main, "Updates")).setup().get();
        // with nothing to update the Update all bar is hidden, and the update found while the screen is open shows it
        View bar = updates.findViewById(R.id.bottom_bar);
        assertEquals(View.GONE, bar.getVisibility());
        addOldGemSwap();
        // The bar appears only because the update is heard while the screen is already open.
        HostLoop.runUntil(() -> bar.getVisibility() == View.VISIBLE);

        List<String> texts = AppHost.texts(updates.getWindow().getDecorView());
        // Both the latest 3.0 and the current 2.0 must be shown, each after its label.
        assertTrue(texts.toString(), texts.containsAll(List.of("Gem Swap", "最新:3.0", "当前:2.0", "Update")));

        // Update all, once confirmed, installs 3.0; the game has no launch activity, so its notice comes without a tap action
        updates.findViewById(R.id.install_button).performClick();
        // Running the main looper lets the DialogFragment transaction run, so the fragment can
        // then be found by its tag.
        ShadowLooper.idleMainLooper();
        // install_all is the tag the confirmation dialog is shown under.
        AlertDialog confirm = (AlertDialog) ((DialogFragment) updates.getSupportFragmentManager().findFragmentByTag("install_all")).getDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is matched by its text, in whichever notification it sits.
        HostLoop.runUntil(() -> shadowOf(notices).getAllNotifications().stream()
                .anyMatch(notice -> "Gem Swap is installed".equals(shadowOf(notice).getContentText().toString())));
        // Version 30 must have replaced 20.
        assertEquals(30, main.getPackageManager().getPackageInfo("com.example.games.gemswap", 0).versionCode);
    }
}
