/*
 * Singleton that tracks the user's installed non-system apps and the subset with available
 * updates. On creation it registers PackageReceiver and starts ScanInstalledTask, which fills
 * installedGames keyed by package name and then sets ready. Later package add, replace and remove
 * broadcasts keep that map, the name-sorted copy and updateList in step. refreshLocalList, run off
 * the main thread, waits for ready, asks GameListManager for updates against sortedGames and
 * broadcasts the result. Update counts also go out in a global APPLICATION_MESSAGE_UPDATE
 * broadcast and are saved in SettingsStore.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.GameListManager;
import com.xiaomi.gamecenter.standalone.model.RequestParams;
import com.xiaomi.gamecenter.standalone.ui.MainTabActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ContextUtils;
import unnamed.DeviceInfo;
import unnamed.GameLog;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.Md5Utils;

public class LocalGameManager {
	private static LocalGameManager instance;
	/**
	 * Name-ordered snapshot of installedGames, replaced as a whole by sortInstalledGames rather
	 * than edited.
	 */
	private ArrayList sortedGames;
	private HashSet listeners;

	volatile boolean loaded;
	/**
	 * Polled by refreshLocalList; it only becomes true in ScanInstalledTask.onScanDone.
	 */
	volatile boolean ready;
	volatile boolean scanning;
	private volatile boolean pending;
	private volatile boolean updateChecked;
	private ConcurrentHashMap pendingMap;

	private PackageReceiver packageReceiver = null;

	/**
	 * Maps package name to RequestParams for every installed non-system app; written by the scan
	 * task's background thread and by PackageReceiver.
	 */
	ConcurrentHashMap installedGames;

	Context context;

	/**
	 * Replaced as a whole by setUpdateList and shrunk one item at a time by removeUpdateItem;
	 * getUpdateList returns this same list.
	 */
	private ArrayList updateList;
	
	LocalBroadcastManager broadcastManager;
	
	/**
	 * Reached only through init. The receiver and the scan start at once, so installedGames fills
	 * asynchronously after init returns.
	 */
	private LocalGameManager(Context context)  {
		broadcastManager = LocalBroadcastManager.getInstance(context);
		this.context = context;
		loaded = false;
		pending = false;
		ready = false;
		updateChecked = false;
		installedGames = new ConcurrentHashMap();
		pendingMap = new ConcurrentHashMap();
		sortedGames = new ArrayList();

		packageReceiver = new PackageReceiver(this);
		packageReceiver.register(context);

		scanning = false;

		updateList = new ArrayList();

		// The scan never reads its parameters, so an empty array is passed.
		ScanInstalledTask task = new ScanInstalledTask(this);
		task.execute(new ScanParams[0]);
	}

	/**
	 * Returns null until init has run.
	 */
	public static LocalGameManager getInstance() {
		return instance;
	}

	/**
	 * Returns null for missing input or for system apps (bit 1, ApplicationInfo.FLAG_SYSTEM).
	 * Fields map as name to package, key to label, priority to versionCode, value to versionName,
	 * and extra to the MD5 hex of the first signature. The PackageInfo must carry signatures, and
	 * cacheable is always false here because only non-system apps reach that line.
	 */
	RequestParams toGameModel(Context context, PackageInfo packageInfo) {
		RequestParams model = null;
		if (packageInfo != null && context != null) {
			boolean isSys = (packageInfo.applicationInfo.flags & 1) != 0;
			if (!isSys) {
				PackageManager pm = context.getPackageManager();
				model = RequestParams.withName(packageInfo.packageName);
				model.key = pm.getApplicationLabel(packageInfo.applicationInfo)
						.toString();
				model.priority = packageInfo.versionCode;
				model.value = packageInfo.versionName;
				model.setExtra(Md5Utils.digestHex(packageInfo.signatures[0]
						.toByteArray()));
				model.cacheable = isSys;
			}
		}
		return model;
	}

	RequestParams toGameModelByName(Context context, String packageName) {
		if (context != null && !TextUtils.isEmpty(packageName)) {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = null;
			try {
				// Flag 64 is PackageManager.GET_SIGNATURES, which toGameModel needs for
				// signatures[0].
				packageInfo = packageManager.getPackageInfo(packageName, 64);
			} catch (PackageManager.NameNotFoundException e) {
			}
			if (packageInfo != null) {
				return toGameModel(context, packageInfo);
			}
		}
		return null;
	}

	/**
	 * Only the first call builds the manager.
	 */
	public static void init(Context context) {
		if (instance == null) {
			instance = new LocalGameManager(context);
		}
	}

	/**
	 * Removes the first update entry with the model's package name, then broadcasts a count change
	 * of -1 and the game's uninstall; when nothing matches, no broadcast is sent.
	 */
	void removeUpdateItem(RequestParams model) {
		for (int i = 0, size = updateList.size(); i < size; i++) {
			GameInfo game = (GameInfo) updateList.get(i);
			if (TextUtils.equals(game.getPackageName(), model.name)) {
				updateList.remove(i);
				broadcastUpdateCount(-1);
				broadcastUninstall(game.getGameId());
				break;
			}
		}
	}

	/**
	 * With updateFlag false the count is forced to 0 and the text is blank. Otherwise a positive
	 * number is sent as text, and a non-positive one is sent blank and stored as 0. Example:
	 * number -2 with updateFlag true sends "" and stores "0".
	 */
	private void sendUpdateNotification(boolean updateFlag,
			final String action, final String messageTxtKey,
			final String extraKey, int number) {
		Intent intent = new Intent(action);
		if (updateFlag) {
			intent.putExtra(messageTxtKey, number > 0 ? String
					.valueOf(number) : "");
			if (number <= 0)
				number = 0;
		} else {
			number = 0;
			intent.putExtra(messageTxtKey, "");
		}
		// The extra value is the own package name, a slash, then the MainTabActivity class name.
		intent.putExtra(extraKey, (new StringBuilder("")).append(
				context.getPackageName()).append("/")
				.append(MainTabActivity.class.getName()).toString());
		// A global broadcast through the Context, unlike the local broadcasts used elsewhere in
		// this class.
		context.sendBroadcast(intent);
		SettingsStore.getInstance().put(
				"gamecenter_app_icon_update_num",
				String.valueOf(number));
		SettingsStore.getInstance().save();
	}

	/**
	 * removeUpdateItem passes -1; setUpdateList passes the number it received.
	 */
	private void broadcastUpdateCount(int incValue) {
		Intent updateIntent = new Intent(
				"com.xiaomi.gamecenter.standalone.action_updatelist_change");
		updateIntent.putExtra("updateListIncrementalUpdate", incValue);
		broadcastManager.sendBroadcast(updateIntent);
	}

	/**
	 * The game id is appended to the action name, so receivers subscribe per game.
	 */
	private void broadcastUninstall(String gameId) {
		if (!TextUtils.isEmpty(gameId)) {
			Intent intent = new Intent((new StringBuilder(
					"uninstall_package_gid")).append(gameId).toString());
			broadcastManager.sendBroadcast(intent);
		}
	}

	final void broadcastInstall(String packageName) {
		if (!TextUtils.isEmpty(packageName)) {
			Intent intent = new Intent((new StringBuilder(
					"intent_action_game_install")).append(packageName)
					.toString());
			broadcastManager.sendBroadcast(intent);
		}
	}

	/**
	 * Calls the listeners on the caller's thread; ScanInstalledTask calls this from onPostExecute.
	 */
	final void notifyListeners() {
		if (listeners != null) {
			for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
				((ListChangeListener) iterator.next()).onListChanged();
			}
		}
	}

	/**
	 * Sends the per-package uninstall broadcast. When a stored GameInfo exists for the package, it
	 * calls ContextUtils.clear with its game id and then with null.
	 */
	final void onUninstalled(String packageName) {
		if (!TextUtils.isEmpty(packageName)) {
			Intent intent = new Intent((new StringBuilder(
					"intent_action_game_uninstall")).append(packageName)
					.toString());
			broadcastManager.sendBroadcast(intent);
			GameInfo gameInfo = GameInfo.findByPackage(context, packageName);
			if (gameInfo != null) {
				ContextUtils.clear(context, gameInfo.getGameId());
				ContextUtils.clear(context, null);
			}
		}
	}

	/**
	 * Sorting is case-insensitive by label, with the order set by NameComparator.
	 */
	final void sortInstalledGames() {
		sortedGames = new ArrayList(installedGames.values());
		if (sortedGames != null)
			Collections.sort(sortedGames, new NameComparator(this));
	}

	/**
	 * Chooses extra names by MIUI API level: level 14 and up and levels below 9 use the same keys,
	 * while levels 9 to 13 use the alternate pair. The preference defaults to true when it is
	 * unset.
	 */
	public void updateNotification(int number) {
		boolean updateFlag = SettingsStore.getInstance().getBoolean(
				"pref_game_update_notification", true);
		if (DeviceInfo.isMiuiApiAtLeast14()) {
			sendUpdateNotification(updateFlag,
					"android.intent.action.APPLICATION_MESSAGE_UPDATE",
					"android.intent.extra.update_application_message_text",
					"android.intent.extra.update_application_component_name", number);
		} else if (DeviceInfo.isMiuiApiAtLeast9()) {
			sendUpdateNotification(updateFlag,
					"android.intent.action.APPLICATION_MESSAGE_UPDATE",
					"android.intent.extra.update_application_message",
					"android.intent.extra.update_application_flatten_name", number);
		} else {
			sendUpdateNotification(updateFlag,
					"android.intent.action.APPLICATION_MESSAGE_UPDATE",
					"android.intent.extra.update_application_message_text",
					"android.intent.extra.update_application_component_name", number);
		}
	}

	/**
	 * Null entries are skipped. updateNumber is broadcast as given, not the list size, and then
	 * each non-null game gets its own per-package broadcast carrying the GameInfo.
	 */
	public void setUpdateList(GameInfo[] games, int updateNumber) {
		updateList.clear();
		if (games != null) {
			int i = 0;
			for (int length = games.length; i < length; i++) {
				GameInfo info = games[i];
				if (info != null) {
					updateList.add(info);
				}
			}

		}
		broadcastUpdateCount(updateNumber);
		if (games != null && games.length > 0) {
			int i = 0;
			for (int n = games.length; i < n; i++) {
				GameInfo game = games[i];
				if (game == null) {
					continue;
				}
				Intent intent = new Intent((new StringBuilder(
						"intent_action_game_update_check")).append(
						game.getPackageName()).toString());
				intent.putExtra("intent_extra_key_update_game", game);
				broadcastManager.sendBroadcast(intent);
			}
		}
	}

	/**
	 * True only when the installed versionCode is below the game's; a package that is not
	 * installed never counts as an update.
	 */
	public boolean hasUpdate(GameInfo game) {
		if (game != null) {
			RequestParams model = getInstalled(game.getPackageName());
			if (model != null && model.priority < game.getVersionCode()) {
				return true;
			}
		}
		return false;
	}

	public boolean isInstalled(String name) {
		return TextUtils.isEmpty(name) ? false : installedGames
				.containsKey(name);
	}

	public RequestParams getInstalled(String name) {
		return TextUtils.isEmpty(name) ? null : (RequestParams) installedGames
				.get(name);
	}

	public boolean isReady() {
		return ready;
	}

	public ArrayList getUpdateList() {
		return updateList;
	}
	
	/**
	 * Set true after the first refreshLocalList whose query returns a result; this class never
	 * resets it.
	 */
	public boolean localListLoaded = false;

	/**
	 * Must run off the main thread: it sleeps in one-second steps until the first scan sets ready,
	 * then makes a synchronous update query. On the main thread it only logs. When the query
	 * returns null, nothing changes and no broadcast is sent.
	 */
	public void refreshLocalList() {
		if (Thread.currentThread() != context.getMainLooper().getThread()) {
			while (!getInstance().isReady()) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e1) {
					// Interrupts are printed and the wait goes on.
					e1.printStackTrace();
				}
			}
			Pair ups = null;
			GameInfo updates[] = null;
			int number = 0;
			if ((ups = (Pair) GameListManager.syncGameUpList(
					context, sortedGames)) != null) {
				if (ups != null)
				{
					updates = (GameInfo[]) ups.second;
					number = ((Integer) ups.first).intValue();
				}
				setUpdateList(updates, number);
				localListLoaded = true;
				Intent intent = new Intent("intent_action_local_game_list_update");
				broadcastManager.sendBroadcast(intent);
			}
		} else {
			GameLog.log("checkUpdateList run On Main Thread!!!");
		}
		return;
	}

}
