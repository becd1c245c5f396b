/*
 * Builds and shows the status-bar notifications for unzipping, installing, install success,
 * install failure and cancelled unzipping. Each method looks up the GameInfo for the game id and
 * returns silently when the id is empty or no record exists. It then builds a tap intent, mostly
 * to GameDetailTabActivity with the game id and extra_home set, and passes title, text, icon and
 * key to ContextUtils.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.detail.GameDetailTabActivity;

import unnamed.ContextUtils;

public class DownloadNotifier {
    public static void showUnzippingNotification(OperationSession session, Context context) {
        String appId = session.getGameId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        GameInfo gameInfo = GameInfo.query(context, appId);
        if (gameInfo == null) {
            return;
        }
        Intent intent = new Intent(context, GameDetailTabActivity.class);
        intent.addFlags(131072);
        intent.putExtra("gameId", gameInfo.getGameId());
        intent.putExtra("extra_home", true);
        String title = gameInfo.getName();
        // The text formats the session's unzip progress into status_unzipping. The progress
        // notification gets appId as its key, where the other methods pass gi.getGameId().
        String content = context.getString(R.string.status_unzipping, Integer.valueOf(session.getUnzipProgress()));
        ContextUtils.showProgressNotification(context, intent, title, content, R.drawable.stat_notify_installing, appId);
    }

    public static void showUnzipCancelNotification(String appId, Context context) {
        if (TextUtils.isEmpty(appId)) return;
        GameInfo gi = GameInfo.query(context, appId);
        if (gi == null) return;

        Intent it = new Intent(context, GameDetailTabActivity.class);
        it.addFlags(131072);
        it.putExtra("gameId", gi.getGameId());
        it.putExtra("extra_home", true);

        ContextUtils.showNotification(context, it, gi.getName(),
                context.getString(R.string.download_manager_install_cancel_unzipping, gi.getName()),
                R.drawable.stat_notify_installing, gi.getGameId());
    }

    public static void showInstallingNotification(String appId, Context context) {
        if (TextUtils.isEmpty(appId)) return;
        GameInfo gi = GameInfo.query(context, appId);
        if (gi == null) return;

        Intent it = new Intent(context, GameDetailTabActivity.class);
        it.addFlags(131072);
        it.putExtra("gameId", gi.getGameId());
        it.putExtra("extra_home", true);

        ContextUtils.showNotification(context, it, gi.getName(),
                context.getString(R.string.notif_installing, gi.getName()),
                R.drawable.stat_notify_installing, gi.getGameId());
    }

    public static void showInstallSuccessNotification(String appId, Context context) {
        if (TextUtils.isEmpty(appId)) return;
        GameInfo gi = GameInfo.query(context, appId);
        if (gi == null) return;

        // Tapping opens the game itself when the package has a launch intent. With no launch
        // intent and the package not installed, the tap falls back to the detail page; with no
        // launch intent but the package installed, the intent stays null.
        Intent it = context.getPackageManager().getLaunchIntentForPackage(gi.getPackageName());
        if (it == null && !LocalGameManager.getInstance().isInstalled(gi.getPackageName())) {
            it = new Intent(context, GameDetailTabActivity.class);
            it.putExtra("gameId", gi.getGameId());
            it.putExtra("extra_home", true);
        }

        String title = gi.getName();
        String content = context.getString(R.string.notif_install_successful, gi.getName());

        // The notification under the game id is cancelled first, and the success notice is then
        // shown with a null key instead of the game id.
        ContextUtils.cancelNotification(context, gi.getGameId());
        ContextUtils.showNotification(context, it, title, content, R.drawable.stat_notify_install_success, null);
    }

    public static void showInstallFailNotification(String appId, Context context) {
        if (TextUtils.isEmpty(appId)) return;
        GameInfo gi = GameInfo.query(context, appId);
        if (gi == null) return;

        Intent it = new Intent(context, GameDetailTabActivity.class);
        it.addFlags(131072);
        it.putExtra("gameId", gi.getGameId());
        it.putExtra("extra_home", true);
        // Only the failure intent adds this second flag on top of 131072.
        it.addFlags(4194304);

        String title = gi.getName();
        String content = context.getString(R.string.notif_install_failed, gi.getName());
        String appGameId = gi.getGameId();

        // The existing notification for this game id is cancelled before the failure notice is
        // shown under that same id.
        ContextUtils.cancelNotification(context, appGameId);
        ContextUtils.showNotification(context, it, title, content, R.drawable.stat_notify_install_fail, appGameId);
    }
}
