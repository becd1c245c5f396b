/*
 * Sets up a signed-in account and an installed game, then drives the comment editor from the
 * comments page of that game's detail. The account goes in through AccountHelper with the pass
 * token and security joined as one password. The install reaches GlobalService as the
 * package-added intent, and LoginManager is started so the comment bar can open the editor. An
 * empty send is refused with a toast. With text and a rating the editor finishes, and the reopened
 * comments list the new one ahead of the existing one.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.server.CatalogueServer;
import com.xiaomi.gamecenter.standalone.service.GlobalService;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTest;
import com.xiaomi.gamecenter.standalone.widget.EditCommentBar;
import miui.util.StringPair;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import unnamed.AccountHelper;
import unnamed.AccountInfo;
import unnamed.LoginHelper;
import unnamed.LoginManager;

/** A signed-in user with the game installed writes a comment from the comments list: rated, it is sent and listed. */
@RunWith(AppTestRunner.class)
public class EditCommentActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        CatalogueServer.start();
    }

    @Test
    public void aRatedCommentIsSentAndComesBackFirstAnUnratedOneIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user signed in (the account kept as the login screen keeps it) and installed the game
        AccountInfo info = LoginHelper.login("10001", "alice2024", null);
        AccountHelper.addAccount(app, new Account("10001", "com.xiaomi"), StringPair.of(info.getPassToken(), info.getPassSecurity()).join(),
                new Bundle());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.games.lanerunner";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(game);
        // the system's package broadcast, handed to the service whose manifest entry asks for it
        Robolectric.buildService(GlobalService.class, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game.packageName)))
                .create().startCommand(0, 1);
        // Waits until LocalGameManager counts the package as installed, after the service has
        // handled the start, before the detail page is opened.
        HostLoop.runUntil(() -> LocalGameManager.getInstance().isInstalled(game.packageName));

        // Game 1004 is Lane Runner, the package installed above.
        GameDetailTabActivity detail = GameDetailTest.open("1004");
        GameCommentsActivity comments = GameCommentsTest.openComments(detail);
        // the login the app's start (MainTabActivity) sets off
        LoginManager.init(comments);
        // The bar is tapped only after sign-in completes.
        HostLoop.runUntil(() -> LoginManager.getInstance().isLoggedIn());
        EditCommentBar bar = GameDetailTest.views(comments.getWindow().getDecorView(), EditCommentBar.class).get(0);
        // The bar's install_button id starts the editor. Its intent is taken from the comments
        // activity's recorded starts and built into a running activity.
        bar.findViewById(R.id.install_button).performClick();
        EditCommentActivity edit = Robolectric.buildActivity(EditCommentActivity.class, Shadows.shadowOf(comments).getNextStartedActivity())
                .setup().get();

        // This first send has neither text nor rating, so it must be answered with the
        // comment_invalid toast.
        edit.findViewById(R.id.custom_action_bar_btn_select).performClick();
        assertEquals(app.getString(R.string.comment_invalid), ShadowToast.getTextOfLatestToast());
        edit.commentEdit.setText("Smooth even on an old phone.");
        edit.ratingBar.setRating(4);
        edit.findViewById(R.id.custom_action_bar_btn_select).performClick();
        // The editor closing itself is the sign of a successful send.
        HostLoop.runUntil(edit::isFinishing);

        GameCommentsActivity again = GameCommentsTest.openComments(detail);
        assertEquals("[Smooth even on an old phone., Great on a long bus ride.]", GameCommentsTest.contents(again.allFragment).toString());
    }
}
