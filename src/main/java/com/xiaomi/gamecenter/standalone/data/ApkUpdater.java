/*
 * Fetches an update APK into the app cache as GameCenter_update.apk and checks a cached copy
 * against the MD5 from an Upgrade_Result. It then hands the file to the system package installer.
 * installCachedOrDownload is the entry point: a cached file whose digest matches is installed at
 * once, and otherwise the trimmed URL is given to an AdvertiseCloseListener on a new thread.
 * downloadAndInstall does blocking network I/O, so it belongs off the main thread. After the
 * installer activity starts, an ApkInstallWatcher is registered for the file.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.protocol.Upgrade_Result;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

import unnamed.FileMd5;

public final class ApkUpdater {
	/**
	 * All three arguments must be non-null or nothing happens. If no activity can be started, the
	 * APK is deleted and no watcher is registered.
	 */
	private static void installApk(Context context, File apk, Uri apkUri) {
		if (context != null && apk != null && apkUri != null) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			// NEW_TASK is needed because the context passed in may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				apk.delete();
				return;
			}

			new ApkInstallWatcher(context, apk).register();
		}
	}

	/**
	 * 下载升级apk到cache目录并安装
	 */
	public static void downloadAndInstall(Context context, String updateApkUrl) {
		if (context == null || updateApkUrl == null) {
			return;
		}

		// The same fixed path is used by isCachedApkValid and installCachedOrDownload. Deleting
		// the old copy first means a stale file is gone even if this download then fails.
		File updateApkFile = new File(context.getCacheDir(), "GameCenter_update.apk");
		if (updateApkFile.exists()) {
			updateApkFile.delete();
		}
		AndroidHttpClient client = AndroidHttpClient.newInstance("");
		HttpGet get = new HttpGet(updateApkUrl);
		try {
			HttpResponse response = client.execute(get);
			// Any status other than 200 returns without attempting an install.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream apkIn = response.getEntity().getContent();
				FileOutputStream fos = new FileOutputStream(updateApkFile);
				// The body is copied in 128-byte chunks until read returns -1.
				byte[] b = new byte[128];
				int i = -1;
				while ((i = apkIn.read(b)) != -1) {
					fos.write(b, 0, i);
				}
				apkIn.close();
				fos.close();
			} else {
				return;
			}
		} catch (Exception e) {
			// Any failure during the request or the copy ends the method with no install attempt.
			e.printStackTrace();
			return;
		} finally {
			// The client is closed on every path, including the early returns above.
			try {
				client.close();
			} catch (Exception e2) {
			}
		}

		Uri updateApkUri = Uri.fromFile(updateApkFile);
		try {
			// Makes the file in this app's private cache readable by other processes, such as the
			// installer. Any failure is ignored and the install is tried anyway.
			Runtime.getRuntime().exec("chmod 644 " + updateApkFile.getAbsolutePath());
		} catch (Exception e) {
		}
		installApk(context, updateApkFile, updateApkUri);
	}

	public static boolean isCachedApkValid(Upgrade_Result upgradeResult, Context context) {
		if (upgradeResult == null || context == null) {
			return false;
		}
		boolean valid = false;
		File updateApkFile = new File(context.getCacheDir(), "GameCenter_update.apk");
		if (updateApkFile.exists()) {
			try {
				// The file counts as valid only when its digest equals the expected MD5. Any read
				// or digest exception leaves the result false.
				valid = TextUtils.equals(FileMd5.digestFile(updateApkFile), upgradeResult.getApkMd5());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return valid;
	}

	/**
	 * 升级所需文件在cache目录中存在且有效，就直接安装，否则重新下载
	 */
	public static void installCachedOrDownload(Upgrade_Result upgradeResult, Context context) {
		if (upgradeResult == null || context == null) {
			return;
		}
		File updateApkFile = new File(context.getCacheDir(), "GameCenter_update.apk");
		if (updateApkFile.exists()) {
			try {
				// On a digest match the cached file is installed and no download happens. An
				// exception here falls through to the download path below.
				if (TextUtils.equals(FileMd5.digestFile(updateApkFile), upgradeResult.getApkMd5())) {
					Uri updateApkUri = Uri.fromFile(updateApkFile);
					installApk(context, updateApkFile, updateApkUri);
					return;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String updateApkUrl = upgradeResult.getApkUrl().trim();
		// A blank or whitespace-only URL starts no thread.
		if (!TextUtils.isEmpty(updateApkUrl)) {
			new Thread(new AdvertiseCloseListener(context, updateApkUrl)).start();
		}
	}

}
