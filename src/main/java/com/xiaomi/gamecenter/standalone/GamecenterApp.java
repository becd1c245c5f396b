/*
 * Application object that starts the app's shared services in a fixed order, keeps static handles
 * to itself and its context, and turns incoming push messages into notifications. Local broadcasts
 * for update-list changes, downloads at start and icon-count removal go to AppActionReceiver.
 * Toast requests are posted as messages to ToastHandler, which shares the static toast field with
 * this class. initVersionData runs on every start, before the dialog, display and report services
 * are set up.
 */
package com.xiaomi.gamecenter.standalone;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.data.PermissionManager;
import com.xiaomi.gamecenter.standalone.data.ReceiverManager;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.model.ImageRequest;
import com.xiaomi.gamecenter.standalone.ui.MainTabActivity;
import com.xiaomi.miui.pushads.sdk.m;

import java.io.File;

import unnamed.AdReportParams;
import unnamed.ApiUrls;
import unnamed.CrashHandler;
import unnamed.DeviceInfo;
import unnamed.DeviceInfo2;
import unnamed.GameLog;
import unnamed.ImageLoader;
import unnamed.InstallType;
import unnamed.LogLevel;
import unnamed.PushListener;
import unnamed.PushMessage;
import unnamed.PushStarter;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;
import unnamed.StatUtils;
import unnamed.UserIdentity;

public class GamecenterApp extends Application implements PushListener {

    private BroadcastReceiver closeDialogReceiver = new SearchButtonListener(this);
    private CrashHandler initializer;
    private static Context appContext;
    /**
     * Set in onCreate; static helpers such as showToast dereference it, so they must not run
     * before onCreate.
     */
    static GamecenterApp instance;
    private Handler toastHandler = new ToastHandler(this);
    private BroadcastReceiver updateReceiver = new AppActionReceiver(this);
    /**
     * Shared with ToastHandler, which cancels the previous toast before showing the next.
     */
    static Toast toast;

    // Clears the cache and reports the install type whenever the stored version differs from the current one.
    private void initVersionData(Context context) {
        SettingsStore settings = SettingsStore.getInstance();
        // A missing stored version reads as 0, which counts as a fresh install below.
        int oldVersion = settings.getInt("version", 0);
        int currentVersion = DeviceInfo.versionCode;
        // The stat file in the external storage root is deleted only on an upgrade from a stored
        // version between 1 and 1049.
        if (oldVersion > 0 && oldVersion < 1050 && Environment.getExternalStorageDirectory().canRead()) {
            File statFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "gamecenterxm_stat");
            if (statFile.exists()) {
                statFile.delete();
            }
        }
        if (oldVersion != currentVersion) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
                File[] files = cacheDir.listFiles();
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    File file = files[i];
                    if (file != null) {
                        file.delete();
                    }
                }
            }
            // Saving first means the next start sees equal versions and skips this block.
            settings.put("version", "" + currentVersion);
            settings.save();
            // Example: stored 0 and current 1100 reports NEW, and stored 1040 and current 1100
            // reports UPGRADE. A current version of -1 reports REPLACE, whatever was stored.
            if (-1 == currentVersion) {
                StatUtils.reportInstall(context, InstallType.REPLACE);
            } else if (oldVersion == 0) {
                StatUtils.reportInstall(context, InstallType.NEW);
            } else {
                StatUtils.reportInstall(context, InstallType.UPGRADE);
            }
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Resolves the string through the app instance and hands it to the text overload.
     */
    public static void showToast(int resId, int duration) {
        showToast(instance.getString(resId), duration);
    }

    public static void showToast(String text, int duration) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Message message = new Message();
            message.arg1 = duration;
            message.obj = text;
            // what 0 is the only code ToastHandler handles; arg1 carries the Toast duration.
            message.what = 0;
            GamecenterApp.instance.toastHandler.sendMessage(message);
        }
    }

    @Override
    public void onLowMemory() {
        ImageRequest.evictHalfMemory();
        super.onLowMemory();
    }

    final void sendCloseAppStat() {
        SettingsStore settings = SettingsStore.getInstance();
        // The close event is reported unless the flag "closeappbynormalway" equals "1". The flag
        // is cleared either way, so each value it holds applies to one check only.
        if (!TextUtils.equals("1", settings.getString("closeappbynormalway"))) {
            ReportManager.getInstance().reportEvent(ReportEvent.create(ReportType.download, "main", null,
                    "closeappdownloading", null, null, null));
        }
        settings.remove("closeappbynormalway");
        settings.save();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Static handles are set first because the static helpers and services used below read
        // them.
        instance = this;
        appContext = getApplicationContext();
        GameLog.setLevel(LogLevel.NONE);
        initializer = new CrashHandler(this);
        // SettingsStore and DeviceInfo must be ready before initVersionData reads the stored and
        // current versions.
        SettingsStore.init(this);
        DeviceInfo.init(this);
        DeviceInfo2.getInstance(this);
        ApiUrls.init(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.xiaomi.gamecenter.standalone.action_updatelist_change");
        intentFilter.addAction("intent_action_exist_downloading_when_start_gamecenter");
        intentFilter.addAction("intent_action_remove_app_icon_num");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process reach
        // AppActionReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
        // Push startup runs only when DeviceInfo.isApiAtLeast13() is true.
        if (DeviceInfo.isApiAtLeast13()) {
            PushStarter.start();
        }
        LocalGameManager.init(this);
        OperationSessionManager.init(this);
        ImageRequest.init(this);
        com.xiaomi.gamecenter.standalone.data.ImageLoader.init(this);
        ImageLoader.init(this);
        // A failure in the version check is printed, and startup continues.
        try {
            this.initVersionData(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogMessageHandler.init(this);
        ReceiverManager.init(getApplicationContext());
        DisplayConfig.init(this);
        PermissionManager.init(this);
        PermissionManager.getInstance().loadAsync();
        ReportManager.init(this);
        UserIdentity.getInstance().ensureUuid(this);
        m.a(this, this, getPackageName(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY");
        // CLOSE_SYSTEM_DIALOGS is a system broadcast, so this receiver is registered on the real
        // context rather than through LocalBroadcastManager.
        registerReceiver(closeDialogReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ReceiverManager.getInstance().unregister();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onRegistered(long resultCode, String regId) {
        // Only logs the registration result at error level.
        Log.e("pushApp", "resultCode: " + resultCode + " regID: " + regId);
    }

    @Override
    public void onMessage(PushMessage message) {
        // The push message is cast to the SDK's concrete type; any other PushMessage
        // implementation throws ClassCastException here.
        com.xiaomi.miui.pushads.sdk.j pushAd = (com.xiaomi.miui.pushads.sdk.j) message;
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.icon).setLargeIcon(bitmap).setTicker(pushAd.c)
                .setAutoCancel(true).setPriority(2).setContentText(pushAd.e)
                .setContentTitle(pushAd.d);
        // A tap opens MainTabActivity with the extras actionUrl, type, actionType "click" and
        // ads_push_id, all taken from the push message.
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("actionUrl", pushAd.a);
        intent.putExtra("type", pushAd.f);
        intent.putExtra("actionType", "click");
        intent.putExtra("ads_push_id", pushAd.h);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 134217728);
        builder.setContentIntent(pendingIntent);
        // When pushAd.b is non-empty, the notification gets an extra action with the same intent
        // and a big-picture style; otherwise the plain builder is used.
        if (!TextUtils.isEmpty(pushAd.b)) {
            builder.addAction(R.drawable.empty, pushAd.e, pendingIntent);
        }
        Notification notification;
        if (TextUtils.isEmpty(pushAd.b)) {
            notification = builder.build();
        } else {
            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(
                    builder).setBigContentTitle(pushAd.d)
                    .setSummaryText(pushAd.e)
                    .bigPicture(BitmapFactory.decodeFile(pushAd.a()));
            notification = bigPictureStyle.build();
        }
        try {
            // The trace is attached by reflection on an extraNotification field. If the field or
            // its setTrace method is absent, the exception is printed and the notification is
            // still posted.
            Object obj = Notification.class.getField(
                    "extraNotification").get(notification);
            obj.getClass().getMethod("setTrace", Integer.TYPE, CharSequence.class)
                    .invoke(obj, 1, String.format("{\"adId\",\"%1s\"}",
                            pushAd.h));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reporting failures are ignored so they cannot block the notification.
        try {
            String miuid = UserIdentity.getInstance().getMiuid(this);
            if (TextUtils.isEmpty(miuid)) {
                miuid = "";
            }
            ReportManager.getInstance().reportEvent(new AdReportParams(pushAd.h, miuid, 0));
        } catch (Exception e) {
        }
        // Id 0 is fixed, so each push replaces the previous push notification.
        notificationManager.notify(0, notification);
    }
}
