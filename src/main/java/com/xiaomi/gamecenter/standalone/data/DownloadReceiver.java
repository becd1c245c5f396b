/*
 * Opens DownloadManagerActivity when the user taps a system download notification; every other
 * intent is ignored.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.gamecenter.standalone.ui.downloadtask.DownloadManagerActivity;

public class DownloadReceiver extends BroadcastReceiver {

  public DownloadReceiver() {
  }

  /**
   * 启动DownloadManagerActivity
   * @param cxt
   */
  private void startDownloadManager(Context cxt) {
    Intent intent = new Intent(cxt, DownloadManagerActivity.class);
    // NEW_TASK is required because a broadcast receiver's context is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    cxt.startActivity(intent);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The null check guards against a null intent before its action is compared.
    if (intent != null && (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction()))) {
      startDownloadManager(context);
    }
  }
}
