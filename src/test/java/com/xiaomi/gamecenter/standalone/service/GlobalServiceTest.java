/*
 * Checks that adding a package and sending the system's package-added broadcast makes
 * LocalGameManager record the game as installed. The order matters: the manager must finish
 * loading first, and the package must be in the package manager before the broadcast. The test
 * waits on the host loop at each step because the broadcast is handled asynchronously.
 */
package com.xiaomi.gamecenter.standalone.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import com.xiaomi.gamecenter.standalone.AppTestRunner;
import com.xiaomi.gamecenter.standalone.HostLoop;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The system's package broadcasts reach GlobalService, whose task updates the local games. */
@RunWith(AppTestRunner.class)
public class GlobalServiceTest {

    @Test
    public void packageAddedUpdatesLocalGames() {
        Context app = RuntimeEnvironment.getApplication();
        LocalGameManager games = LocalGameManager.getInstance();
        // The test waits until the manager has loaded, so that the install arrives after loading
        // has finished.
        HostLoop.runUntil(games::isReady);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.racing";
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The package is registered before the broadcast announces it, so the package manager can
        // already answer for it.
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.racing")));
        HostLoop.runUntil(() -> games.isInstalled("com.example.racing"));
        // The recorded priority must equal the package's versionCode, which is 3 here.
        assertEquals(3, games.getInstalled("com.example.racing").priority);
    }
}
