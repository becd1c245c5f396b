/*
 * Collects device and app facts once into public static fields, so other code can read them
 * without a Context. init must run first: until it does, numbers read 0, booleans false and
 * strings null, and the API-level helpers all return false. init fills each field in turn and
 * calls the private helpers, which query the telephony, Wi-Fi and package services. Most helpers
 * turn a missing package or a denied permission into a default value instead of an exception.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息工具类
 */
public class DeviceInfo {
	public static String deviceId;
	public static String romVersion;
	public static String simInfo;
	public static String simOperator;
	public static int sdkVersion;
	public static String miuiCid;
	public static boolean hasInstallPermission;
	public static boolean isMiui;
	public static int versionCode;
	public static String versionName;
	public static boolean isSystemApp;
	public static int densityDpi;

	public static void init(Context ctx) {
		deviceId = buildDeviceId(ctx);
		romVersion = Build.VERSION.INCREMENTAL;	
		TelephonyManager tel = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// SIM fields are filled only when the SIM is ready; otherwise they become empty strings,
		// never null.
		if (tel.getSimState() == TelephonyManager.SIM_STATE_READY) {
			simInfo = DeviceInfo2.getCarrierName(ctx);
			simOperator = tel.getSimOperator();
		} else {
			simInfo = "";
			simOperator = "";
		}
		sdkVersion = Build.VERSION.SDK_INT;
		miuiCid = NetworkUtils.getSystemProperty("persist.sys.miui.cid");
		hasInstallPermission = hasInstallPermission(ctx);
		isMiui = hasMiuiCloudService(ctx);
		versionCode = getVersionCode(ctx);
		versionName = getVersionName(ctx);
		// True when the FLAG_SYSTEM bit is set in this app's own flags.
		isSystemApp = (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) > 0;
		densityDpi = ctx.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Reads the cached sdkVersion, so it returns false before init; HONEYCOMB is API level 11 and
	 * HONEYCOMB_MR2 is level 13.
	 */
	public static boolean isApiAtLeast11() {
		return sdkVersion >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isApiAtLeast13() {
		return sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR2;
	}
	
	/**
	 * Both conditions must hold: when isMiui is false this returns false at any level, so
	 * sdkVersion 15 still gives false.
	 */
	public static boolean isMiuiApiAtLeast9() {
		return isMiui && (sdkVersion >= 9);
	}

	public static boolean isMiuiApiAtLeast14() {
		return isMiui && (sdkVersion >= 14);
	}
	
	/**
	 * enforceCallingOrSelfPermission throws SecurityException when the permission is not held; the
	 * catch turns that into false.
	 */
	private static boolean hasInstallPermission(Context ctx) {
		boolean has = true;
		try {
			ctx.enforceCallingOrSelfPermission(Manifest.permission.INSTALL_PACKAGES, null);
		} catch (SecurityException e) {
			has = false;
		}
		return has;
	}
	
	/**
	 * True only if the package com.miui.cloudservice is installed and flagged as a system app; an
	 * absent package or an installed non-system copy gives false.
	 */
	private static boolean hasMiuiCloudService(Context ctx) {
		boolean has = false;
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo("com.miui.cloudservice", 0);
			has = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (NameNotFoundException e) {
			has = false;
		}
		
		return has;
	}
	
	/**
	 * Looks up this app's own package; if the lookup fails, the code stays 0 and getVersionName
	 * returns an empty string.
	 */
	private static int getVersionCode(Context ctx) {
		int code = 0;
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), 0);
			code = info.versionCode;
		} catch (NameNotFoundException e) {
		}
		return code;
	}
	
	private static String getVersionName(Context ctx) {
		String versionName = "";
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
		}
		return versionName;
	}
	
	/**
	 * Joins the telephony device id and the Wi-Fi MAC address with an underscore, then passes the
	 * result to ContextUtils.hash. For example, id 123 and MAC aa give 123_aa before hashing. A
	 * missing id gives _aa, and a missing MAC gives 123.
	 */
	private static String buildDeviceId(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();

		String macAddress = null;
		WifiManager wm;
		WifiInfo wi;
		wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		wi = wm.getConnectionInfo();
		macAddress = wi.getMacAddress();

		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(deviceId)) {
			sb.append(deviceId);
		}
		
		if (!TextUtils.isEmpty(macAddress)) {
			sb.append("_");
			sb.append(macAddress);
		}
		
		String rawId = sb.toString();
		return ContextUtils.hash(rawId);
	}
}
