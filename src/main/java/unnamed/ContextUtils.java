package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.xiaomi.gamecenter.standalone.ChannelHelper;
import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.InstallFailedActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

/**
 * Static helpers. Callers name some of them several ways; each group of names shares one method.
 */
public final class ContextUtils {
	private static final int NOTIFICATION_ID = 1;
	private static final String NOTIFICATION_CHANNEL = "gamecenter";

	// The data-save mode of the settings screen: 0 keeps images and downloads to Wi-Fi, 1 keeps
	// images to Wi-Fi, 2 (the default) saves nothing.
	private static int getDataSaveMode() {
		return SettingsStore.getInstance().getInt("pref_key_data_save_mode", 2);
	}

	/**
	 * Whether images may be fetched from the network now.
	 */
	public static boolean isImageLoadEnabled(Context context) {
		return getDataSaveMode() == 2 || NetworkUtils.isWifiConnected(context);
	}

	public static boolean isDownloadOnlyOnWifi(Context context) {
		return getDataSaveMode() == 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	public static boolean isWifiConnected(Context context) {
		return NetworkUtils.isWifiConnected(context);
	}

	public static boolean isMobileNetwork(Context context) {
		return NetworkUtils.isMobileConnected(context);
	}

	/**
	 * Base64 of the text's UTF-8 bytes, the form text is stored in (database, preferences, report
	 * cache). Null stays null.
	 */
	public static String encode(String text) {
		try {
			return text == null ? null : new String(Base64Codec.encode(text.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decode(String stored) {
		try {
			return stored == null ? null : new String(Base64Codec.decode(stored), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static long getAvailableSpace(String path) {
		return new StatFs(path).getAvailableBytes();
	}

	/**
	 * This app's data folder under the given data root.
	 */
	public static File getDataFolder(String root) {
		return new File(root, "data/" + GamecenterApp.getAppContext().getPackageName());
	}

	/**
	 * Bytes of a file, or of everything under a folder.
	 */
	public static long getSize(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getSize(child);
		}
		return size;
	}

	/**
	 * The name ImageRequest gives an image's cache file: the hex MD5 of its URL.
	 */
	public static String getCacheFileName(String url) {
		return Md5Utils.digestHex(url.getBytes());
	}

	/**
	 * Hex SHA-1 of a file; "--NO--PERMISSION--" when it may not be read, null when it can't be.
	 */
	public static String getFileDigest(String path) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			InputStream in = new FileInputStream(path);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					md.update(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return String.format("%040x", new BigInteger(1, md.digest()));
		} catch (SecurityException e) {
			return "--NO--PERMISSION--";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A name openFileOutput accepts: path separators become underscores.
	 */
	public static String toFileName(String name) {
		return name.replace(File.separatorChar, '_');
	}

	/**
	 * Bytes in B, KB, MB or GB, the number formatted with format, e.g. formatSize(1572864, "%.1f", c)
	 * gives "1.5MB".
	 */
	public static String formatSize(long size, String format, Context context) {
		String[] units = { "B", "KB", "MB", "GB" };
		double value = size;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(format, value) + units[unit];
	}

	/**
	 * Compares the dotted numbers in two version names ("MIGAMEAPPSTAND_1.8.22" reads as 1.8.22);
	 * positive when the first is newer.
	 */
	public static int compareVersions(String first, String second) {
		String[] a = first.replaceAll("[^0-9.]", "").split("\\.");
		String[] b = second.replaceAll("[^0-9.]", "").split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int diff = versionPart(a, i) - versionPart(b, i);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static int versionPart(String[] parts, int i) {
		return i < parts.length && parts[i].length() > 0 ? Integer.parseInt(parts[i]) : 0;
	}

	public static String hash(String text) {
		return Md5Utils.digestHex(text.getBytes());
	}

	/**
	 * XOR with the repeated key, so the same call encrypts and decrypts.
	 */
	public static byte[] crypt(byte[] data, byte[] key) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return out;
	}

	/**
	 * The parameters every API request carries: the device, the client and its user ids. The same
	 * set is returned whatever the key.
	 */
	public static HashMap loadParams(Context context, String key) {
		DeviceInfo2.getInstance(context);
		HashMap params = new HashMap();
		params.put("clientId", DeviceInfo.deviceId);
		params.put("imei", DeviceInfo2.imei);
		params.put("carrier", DeviceInfo2.carrier);
		params.put("ver", "MIGAMEAPPSTAND_1.8.22");
		params.put("ver1", String.valueOf(DeviceInfo.versionCode));
		params.put("cid", ChannelHelper.getChannelId(context));
		params.put("bid", ApiUrls.sourceId);
		params.put("apiVersion", ApiUrls.apiVersion);
		params.put("ct", String.valueOf(System.currentTimeMillis()));
		params.put("uuid", UserIdentity.getInstance().getUuid(context));
		params.put("fuid", UserIdentity.getInstance().getFuid(context));
		params.put("xiaomiid", PreferenceManager.getDefaultSharedPreferences(context).getString("mid", null));
		params.put("sdk", String.valueOf(DeviceInfo.sdkVersion));
		params.put("os", DeviceInfo.romVersion);
		params.put("co", Locale.getDefault().getCountry());
		params.put("la", Locale.getDefault().getLanguage());
		return params;
	}

	public static String getString(String key) {
		return SettingsStore.getInstance().getString(key);
	}

	/**
	 * Stores and saves at once; null removes the key.
	 */
	public static void putString(String key, String value) {
		if (value == null) {
			SettingsStore.getInstance().delete(key);
		} else {
			SettingsStore.getInstance().put(key, value);
		}
		SettingsStore.getInstance().save();
	}

	public static void showNotification(Context context, Intent intent, String title, String text,
			int icon, String tag) {
		notify(context, intent, title, text, icon, tag, false);
	}

	/**
	 * Like showNotification, but the notice stays until it is cancelled.
	 */
	public static void showProgressNotification(Context context, Intent intent, String title,
			String text, int icon, String tag) {
		notify(context, intent, title, text, icon, tag, true);
	}

	/**
	 * Each tag (null too) has one notice; a new one replaces the last of the same tag.
	 */
	private static void notify(Context context, Intent intent, String title, String text, int icon,
			String tag, boolean ongoing) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, NOTIFICATION_CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		// With no intent the notice is posted without a tap action.
		PendingIntent pending = intent == null ? null : PendingIntent.getActivity(context, tag == null ? 0 : tag.hashCode(),
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(icon).setContentTitle(title).setContentText(text)
				.setContentIntent(pending).setOngoing(ongoing).setAutoCancel(!ongoing);
		nm.notify(tag, NOTIFICATION_ID, builder.getNotification());
	}

	public static void cancelNotification(Context context, String tag) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(tag,
				NOTIFICATION_ID);
	}

	public static void clear(Context context, String tag) {
		cancelNotification(context, tag);
	}

	/**
	 * Gives up the install of a package: its download task and file are dropped.
	 */
	public static void cancelInstall(Context context, String packageName) {
		GameInfo gameInfo = GameInfo.findByPackage(context, packageName);
		if (gameInfo != null) {
			OperationSessionManager.getInstance().evictSession(gameInfo.getGameId());
		}
	}

	public static void notifyExternalStorageFull(GameInfo gameInfo) {
		showStorageMessage(R.string.download_apk_no_sdk_content, gameInfo, false);
	}

	public static void notifyInternalStorageFull(GameInfo gameInfo) {
		showStorageMessage(R.string.download_manager_install_insufficient_storage, gameInfo, true);
	}

	public static void showStorageDialog(GameInfo gameInfo) {
		notifyInternalStorageFull(gameInfo);
	}

	/**
	 * A notice that opens InstallFailedActivity, which helps to free the short storage (the
	 * system's when system is true, else the storage card's).
	 */
	private static void showStorageMessage(int resId, GameInfo gameInfo, boolean system) {
		Context context = GamecenterApp.getAppContext();
		Intent intent = new Intent(context, InstallFailedActivity.class).putExtra("system_space_not_enough", system);
		showNotification(context, intent, gameInfo.getDisplayName(), context.getString(resId, gameInfo.getDisplayName()),
				R.drawable.stat_notify_install_fail, gameInfo.getGameId());
	}

	/**
	 * Shows the stored upgrade text.
	 */
	public static void showUpgradeDialog(Activity activity, String info) {
		new AlertDialog.Builder(activity).setTitle(R.string.update_info).setMessage(info)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * Runs once after the client changed to version: the upgrade info stored for the old client is
	 * dropped.
	 */
	public static void onVersionChanged(String version) {
		SettingsStore.getInstance().delete("gamecenter_new_version_info");
		SettingsStore.getInstance().save();
	}

	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
