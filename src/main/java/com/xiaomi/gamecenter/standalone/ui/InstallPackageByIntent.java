/*
 * A bridge screen with no layout. It starts the package installer for a file URI and waits for its
 * result. Whatever the outcome, it sends one broadcast named after the package, then ends.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the system installer for the apk in "apk_url". When the installer returns, it broadcasts
 * install_activity_return + "pkgName", which wakes the waiting DownloadInstaller, and closes.
 */
public class InstallPackageByIntent extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is still waiting for the installer it opened.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(getIntent().getStringExtra("apk_url")),
                "application/vnd.android.package-archive");
        try {
            // The request code 0 is not checked when the result comes back.
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // When no activity can open the apk, it takes the same path as a finished install, so
            // the broadcast is still sent and a waiter is not left hanging.
            onActivityResult(0, RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The action name ends with the package name, so only a receiver registered for this
        // package matches. The result code and data are ignored.
        sendBroadcast(new Intent("com.xiaomi.gamecenter.standalone.install_activity_return"
                + getIntent().getStringExtra("pkgName")));
        finish();
    }
}
