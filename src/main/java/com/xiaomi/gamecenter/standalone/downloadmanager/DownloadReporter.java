/*
 * Sends download analytics events. Every method builds a ReportEvent of type download for the game
 * id and reports it under the key downloadtask, with an action string that names the step. Empty
 * game ids are dropped before any event is built.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.NetworkUtils;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

public class DownloadReporter {
    public static void reportDownloadFinish(String appId) {
        if (TextUtils.isEmpty(appId)) return;
        ReportManager.getInstance().reportEventWithParams(
                ReportEvent.create(ReportType.download, null, null, null, null, appId, null), "downloadtask", "downloadfinish");
    }

    public static void startDownload(String appId, Context context, boolean resumed) {
        if (TextUtils.isEmpty(appId)) return;
        GameInfo gi = GameInfo.query(context, appId);
        if (gi == null) return;
        String url = gi.getDownloadUrl();
        if (TextUtils.isEmpty(url)) return;

        // The download URL is URL-encoded as UTF-8 so that it can sit inside the action's
        // query-style parameters; for example, a space becomes + and & becomes %26. If encoding
        // throws, the raw URL is used as it is.
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String wifiParam;
        if (NetworkUtils.isWifiConnected(context)) {
            wifiParam = "&wifi=1";
        } else {
            wifiParam = "&wifi=0";
        }
        StringBuilder builder = new StringBuilder();
        if (resumed) {
            builder.append("begindownload_re");
        } else {
            builder.append("begindownload");
        }

        // A resumed download on Wi-Fi yields begindownload_re&wifi=1&url= followed by the encoded
        // URL; a fresh one off Wi-Fi yields begindownload&wifi=0&url= followed by the URL.
        StringBuilder action = builder.append(wifiParam).append("&url=" + url);
        ReportManager.getInstance().reportEventWithParams(
                ReportEvent.create(ReportType.download, null, null, null, null, appId, null),
                "downloadtask", action.toString());
    }

    public static void cancelDownload(String appId, boolean deleted) {
        if (TextUtils.isEmpty(appId)) return;

        String action;
        // deleted true reports canceldownload_d and false reports canceldownload_w.
        if (deleted) {
            action = "canceldownload_d";
        } else {
            action = "canceldownload_w";
        }
        ReportManager.getInstance().reportEventWithParams(
                ReportEvent.create(ReportType.download, null, null, null, null, appId, null), "downloadtask", action);
    }

    public static void reportInstallSuccess(String appId) {
        if (TextUtils.isEmpty(appId)) return;
        ReportManager.getInstance().reportEventWithParams(
                ReportEvent.create(ReportType.download, null, null, null, null, appId, null), "downloadtask", "installsuccess");
    }

    public static void reportStorageChoice(String appId, boolean systemStorage) {
        if (TextUtils.isEmpty(appId)) return;

        String action;
        // true selects if_sys_stor and false selects if_sd_stor.
        if (!systemStorage) {
            action = "if_sd_stor";
        } else {
            action = "if_sys_stor";
        }
        ReportManager.getInstance().reportEventWithParams(
                ReportEvent.create(ReportType.download, null, null, null, null, appId, null), "downloadtask", action);
    }
}
