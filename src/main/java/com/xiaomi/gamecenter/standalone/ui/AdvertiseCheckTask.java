/*
 * Decides whether to fetch or show a splash advertisement, and acts only when both a stored task
 * id and an image url exist. If the cached "advertise" file is missing, it starts an
 * AdvertiseDownloader on a new thread and shows nothing this time. Only once that file exists and
 * the wali_advertise flag is set does it open AdvertiseActivity, passing the id and url as extras.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;

import java.io.File;

import unnamed.AdvertiseDownloader;

class AdvertiseCheckTask implements Runnable {
    final MainTabActivity activity;
    AdvertiseCheckTask(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingsStore store = SettingsStore.getInstance();
        String taskid = store.getString("Advertise_TaskId");
        String url = store.getString("Advertise_url");
        if (!TextUtils.isEmpty(taskid) && !TextUtils.isEmpty(url)) {

            // The flag defaults to false, so an unset preference never shows the ad.
            boolean showAd = SettingsStore.getInstance().getBoolean("wali_advertise", false);

            File picFile = new File(activity.getCacheDir(), "advertise");
            if (!picFile.exists()) {
                Thread thread = new Thread(new AdvertiseDownloader(activity, url));
                thread.start();
            } else {
                if (showAd) {
                    Intent intent = new Intent(activity, AdvertiseActivity.class);
                    intent.putExtra("ad_taskid", taskid);
                    intent.putExtra("ad_imgurl", url);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
