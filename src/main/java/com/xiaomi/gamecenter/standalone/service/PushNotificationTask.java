/*
 * Fetches the server task list through RequestLauncher.openApp and acts on it. Front tasks whose
 * display code equals the SYSTEM_NOTIFICATION ordinal become system notifications: the title and
 * content are Base64-decoded, and the action code picks the Intent opened on tap. Background tasks
 * of the ADVERTISE type record the ad task in SettingsStore. They queue an image download only
 * when the task id differs from the stored one.
 */
package com.xiaomi.gamecenter.standalone.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.model.ResultCode;
import com.xiaomi.gamecenter.standalone.protocol.ActionType;
import com.xiaomi.gamecenter.standalone.protocol.BackstageTask;
import com.xiaomi.gamecenter.standalone.protocol.FrontTask;
import com.xiaomi.gamecenter.standalone.protocol.PushDisplayType;
import com.xiaomi.gamecenter.standalone.protocol.RequestLauncher;
import com.xiaomi.gamecenter.standalone.protocol.TaskList;
import com.xiaomi.gamecenter.standalone.ui.MainTabActivity;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

import unnamed.AdvertiseDownloader;
import unnamed.NamedWorkerRegistry;
import unnamed.Base64Codec;

public class PushNotificationTask extends IntentTask {
	public PushNotificationTask(Intent intent, Context context) {
		super(intent, context);
	}

	public static void showNotification(Context context, String title,String content, Intent intent, int id) {
		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (null != mgr) {
			// The task id doubles as the notification id, so a repeated push with the same id
			// replaces the earlier notification.
			mgr.cancel(id);
			Notification notification = new Notification(R.drawable.icon,title + " : " + content, System.currentTimeMillis());
			// With request code 0 and FLAG_UPDATE_CURRENT, notifications whose intents have the
			// same target share one PendingIntent, and the latest call replaces its extras.
			PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, title, content,
					mPendingIntent);
			notification.defaults |= Notification.DEFAULT_SOUND;
			// Auto-cancel removes the notification once it is tapped.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// 闪灯功能实现
			notification.ledARGB = 0xff00ff00;
			// The LED blinks 300 ms on and 1000 ms off; FLAG_SHOW_LIGHTS below turns it on.
			notification.ledOnMS = 300;
			notification.ledOffMS = 1000;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;

			mgr.notify(id, notification);
		}
		return;
	}

	@Override
	public void run() {
		Pair r = RequestLauncher.openApp(context);
		// Any result other than OK ends the task without showing notifications or touching ads.
		if (r.second == ResultCode.OK) {
			TaskList list = (TaskList) r.first;
			FrontTask[] ftask = list.getFrontTasks();
			if (ftask != null && ftask.length > 0) {
				for (FrontTask task : ftask) {
					// Display type, id and action codes are numeric strings compared with enum
					// ordinals, e.g. "2" matches SYSTEM_NOTIFICATION.
					int pushDisplayType = Integer.parseInt(task.getDisplayType());
					if (PushDisplayType.SYSTEM_NOTIFICATION.ordinal() == pushDisplayType) {
						int id = Integer.parseInt(task.getId());
						String title = task.getTitle();
						// An empty title or content returns from run, so the remaining front tasks
						// and all background tasks are skipped.
						if (TextUtils.isEmpty(title))
							return;
						// The title and content arrive Base64-encoded and are decoded with the
						// platform default charset.
						title = new String(Base64Codec.decode(title));
						String content = task.getContent();
						if (TextUtils.isEmpty(content))
							return;
						content = new String(Base64Codec.decode(content));
						int actionType = Integer.parseInt(task.getActionType());
						Intent intent = null;
						// HOME has ordinal 5 and UPGRADE has ordinal 1; both open MainTabActivity.
						if (ActionType.HOME.ordinal() == actionType) {
							intent = new Intent(context,MainTabActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						} else if (ActionType.UPGRADE.ordinal() == actionType) {
							intent = new Intent(context, MainTabActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						} else {
							// The remaining actions need a URL; without one, intent stays null and
							// no notification is shown.
							String url = task.getUrl();
							if (!TextUtils.isEmpty(url)) {
								if (ActionType.GAME.ordinal() == actionType
										|| ActionType.SUBJECT.ordinal() == actionType) {
									// GAME (3) and SUBJECT (4) hand the URL to whatever app
									// handles ACTION_VIEW.
									intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								} else if (ActionType.WAP.ordinal() == actionType) {
									// 打开内部webview
									intent = new Intent(context, GameCenterWebKitActiviy.class);
									// WAP (2) opens the in-app web view with the URL in the "Url"
									// extra; NONE and ADVERTISE leave intent null.
									intent.putExtra("Url", url);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
								}
							}
						}
						// 系统notification
						if (intent != null) {
							showNotification(context, title, content, intent,id);
						}
					}
				}
			}

			BackstageTask[] bgtask = list.getBackstageTasks();
			if (bgtask == null || bgtask.length == 0)
				return;
			for (BackstageTask task : bgtask) {
				// Only the ADVERTISE ordinal, 6, is handled; other background types are ignored.
				int type = Integer.parseInt(task.getTaskType());
				if (ActionType.ADVERTISE.ordinal() == type) {
					String adUrl = task.getAdImgUrl();
					String taskId = task.getTaskId();
					String taskType = task.getTaskType();
					String details = task.getUrl();
					SettingsStore ss = SettingsStore.getInstance();
					// The previous ad task id is read before it is overwritten, to tell a new ad
					// from a repeat.
					String oldId = ss.getString("Advertise_TaskId");
					if (!TextUtils.isEmpty(adUrl)) {
						// The id and type are saved even for a repeat; the action link and the
						// download change only for a new id.
						ss.put("Advertise_TaskId", taskId);
						ss.put("Advertise_TaskType", taskType);
						if (!taskId.equals(oldId)) {//相同不需下载
							ss.put("Advertise_action", details);
							NamedWorkerRegistry.execute("_push_",
									new AdvertiseDownloader(GamecenterApp.getAppContext(),
													adUrl),5);
						}
						// save persists the puts above; nothing is written when adUrl is empty.
						ss.save();
					}
				}
			}
		}
	}
}
