/*
 * Acts on a push intent whose type is "web" and whose actionUrl is non-empty; any other push
 * returns at once. When an ads push id is present, it first reports an ad event with the user id.
 * It then opens the URL: plain http links go to the app's own web activity, and everything else
 * goes through an ACTION_VIEW intent.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

import unnamed.AdReportParams;
import unnamed.ReportManager;
import unnamed.UserIdentity;

class PushActionRunnable implements Runnable {
    private final Intent intent;
    final MainTabActivity activity;

    PushActionRunnable(MainTabActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {

        String actionUrl = intent.getStringExtra("actionUrl");
        String type = intent.getStringExtra("type");
        // -1 marks an absent id, so only pushes carrying ads_push_id are reported.
        long adspushid = intent.getLongExtra("ads_push_id", -1);

        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(actionUrl) || !"web".equals(type)) {
            return;
        }

        if (adspushid != -1) {
            String miuid = UserIdentity.getInstance().getMiuid(activity);
            if (TextUtils.isEmpty(miuid)) {
                // Turns a null id into an empty string before it goes into the report.
                miuid = "";
            }
            ReportManager.getInstance().reportEvent(new AdReportParams(adspushid, miuid, 1));
        }
        if (!actionUrl.startsWith("http") && !actionUrl.endsWith("://")) {
            actionUrl = actionUrl + "://";
        }

        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
        if (!TextUtils.isEmpty(actionUrl)) {
            if (actionUrl.startsWith("http://")) {
                Intent intent2 = new Intent(activity, GameCenterWebKitActiviy.class);
                intent2.putExtra("Url", actionUrl);
                activity.startActivity(intent2);

            } else {
                try {
                    // If no installed app handles the URI, the exception is printed and the push
                    // is dropped.
                    activity.startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
