/*
 * Listens for the system's package-added and package-replaced broadcasts after an update APK has
 * gone to the installer. It passes itself to an ApkInstalledReceiver, which can then reach
 * apkFile. Repeated register calls add only one receiver.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;

public final class ApkInstallWatcher {
  private Context context;
  File apkFile;
  private BroadcastReceiver receiver;

  ApkInstallWatcher(Context context, File apkFile) {
    this.context = context;
    this.apkFile = apkFile;
  }

  public void register() {
    if (receiver == null) {
      receiver = new ApkInstalledReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_PACKAGE_ADDED);
      filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
      // Package broadcasts carry a package: data URI, so without this scheme the filter would
      // match none of them.
      filter.addDataScheme("package");
      context.registerReceiver(receiver, filter, null, null);
    }
  }

  public void unregister() {
    // Clearing receiver after unregistering lets a later register call attach a fresh one.
    if (receiver != null && context != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
  }
}
