/*
 * Installs the APK that a finished download produced for one OperationSession and records the
 * outcome as session status and reason codes. execute drives the whole path in order: an optional
 * unzip check, an optional uninstall of the existing package, locating the file through
 * DownloadManager, and comparing its digest with the game record. It then tries a silent install
 * and falls back to an intent-driven install. The silent install and the uninstall block on lock
 * until InstallObserver or UninstallObserver writes resultCode and resultPackage and notifies. The
 * intent path waits on a private lock that InstallReturnReceiver releases, so execute can block
 * for several minutes.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.InstallPackageByIntent;

import unnamed.DeviceInfo;
import unnamed.ContextUtils;
import unnamed.PackageManagerHelper;

/**
 * 下载完安装相关
 *
 */
final class DownloadInstaller {
    /**
     * Monitor shared with InstallObserver and UninstallObserver: execute and installSilently wait
     * on it, and the observers call notifyAll once the callback's package qualifies.
     */
    Object lock = new Object();
    OperationSession session;
    /**
     * Last return code written by an observer; Integer.MIN_VALUE is the starting value and means
     * no observer has reported yet. Both observers write here, so after an uninstall it holds the
     * delete result until an install callback replaces it.
     */
    int resultCode = Integer.MIN_VALUE;
    String resultPackage;
    Context context;

    public DownloadInstaller(Context context, OperationSession session) {
        this.session = session;
        this.context = context;
    }
    //校验下载下来的文件与游戏信息中的校验值是否一致
    private boolean verifyFile(String file) {
        // Compares the file's digest with the APK hash stored on the game's record;
        // TextUtils.equals counts two nulls as equal.
        GameInfo info = GameInfo.query(context, session.getGameId());
        String sha1 = ContextUtils.getFileDigest(file);
        // The digest helper signals an unreadable file with this sentinel string; the
        // SecurityException lets execute record reason 40001, which maps to the no-permission
        // message.
        if ("--NO--PERMISSION--".equals(sha1)) {
            throw new SecurityException("Permission Denied");
        }
        return TextUtils.equals(info.getApkHash(), sha1);
    }

    /**
     * Looks up the download by the session's download id and returns the first row's file
     * location, or null when there is no row or no candidate column is found.
     */
    private String queryDownloadedFilePath() {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String file = null;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(session.getDownloadId());
        Cursor cursor = dm.query(query);

        if (cursor != null && cursor.moveToFirst()) {

            int pathIdx = -1;
            // Column names differ by platform level: API 11 and later use COLUMN_LOCAL_FILENAME,
            // older ones try file_path; a missing column leaves pathIdx at -1 and falls through to
            // the next candidate.
            if (DeviceInfo.isApiAtLeast11()) {
                try {
                    pathIdx = cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_FILENAME);
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
            } else {
                try {
                    pathIdx = cursor
                            .getColumnIndexOrThrow("file_path");
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
            }

            if (pathIdx == -1) {
                try {
                    pathIdx = cursor
                            .getColumnIndexOrThrow("_data");
                } catch (Exception ae) {
                    ae.printStackTrace();
                }
            }
            if (pathIdx == -1) {
                try {
                    pathIdx = cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                } catch (Exception ae) {
                    ae.printStackTrace();
                }
            }
            if (pathIdx != -1) {
                file = cursor.getString(pathIdx);
            }
        }
        // Closed whenever a cursor came back, including when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
        return file;
    }
    //静默安装失败时通过Intent调用安装
    private boolean installViaIntent(String file) {
        // Hands the APK to the InstallPackageByIntent activity and blocks up to 6 minutes (6 * 60
        // * 1000 = 360000 ms) for its return broadcast. The outcome comes from the installed
        // version, not from any return code, and the method returns true in every case.
        Uri uri = null;
        if (!TextUtils.isEmpty(file)) {
            if (file.contains("://")) {
                uri = Uri.parse(file);
            } else {
                uri = Uri.parse("file://" + file);
            }
        }
        Object lockObj = new Object();
        BroadcastReceiver resultReceiver = new InstallReturnReceiver(this, lockObj);
        // The action carries the package name as a suffix, so only the return broadcast for this
        // session's package wakes the wait.
        context.registerReceiver(resultReceiver, new IntentFilter("com.xiaomi.gamecenter.standalone.install_activity_return" + session.getPackageName()));

        Intent intent = new Intent(context, InstallPackageByIntent.class);

        intent.putExtra("apk_url", uri.toString());
        intent.putExtra("pkgName", session.getPackageName());
        intent.putExtra("version", session.getVersionCode());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A local lock is used here, separate from the observer lock, and InstallReturnReceiver
        // releases it; it is held from the start, so a quick return cannot wake it before the wait.
        synchronized (lockObj) {
            context.startActivity(intent);
            try {
                lockObj.wait(6 * 60 * 1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        try {
            // InstallReturnReceiver unregisters itself when it fires, so this second call then
            // throws and is swallowed; it matters when the wait ended by timeout or interrupt.
            context.unregisterReceiver(resultReceiver);
        } catch (Exception e) {
        }

        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(session.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // With a session version of 120, an installed 118 or no package at all gives InstallPause
        // with reason 40008, while 120 or higher counts as Success.
        if (pi == null || pi.versionCode < session.getVersionCode()) {
            // 用户取消安装
            session.setStatus(SessionStatus.InstallPause);
            session.setReason(40008);
            session.save(context);
        } else {
            session.setStatus(SessionStatus.Success);
        }
        return true;
    }
    //静默安装
    @SuppressWarnings("deprecation")
    private boolean installSilently(String file) {
        // Returns false only when the INSTALL_PACKAGES check or the install call throws, which
        // makes execute fall back to the intent path. Otherwise it waits up to 10 minutes (600000
        // ms) for InstallObserver and maps resultCode to a status.
        Uri uri = null;
        if (!TextUtils.isEmpty(file)) {
            if (file.contains("://")) {
                uri = Uri.parse(file);
            } else {
                uri = Uri.parse("file://" + file);
            }
        }
        try {
            // Throws SecurityException when the app lacks INSTALL_PACKAGES, and the catch below
            // then returns false.
            context.enforceCallingOrSelfPermission(
                    android.Manifest.permission.INSTALL_PACKAGES, null);
            PackageManagerHelper.installPackage(context.
                    getPackageManager(), uri, new InstallObserver(this), 2, context.getPackageName());
        } catch (Exception e) {
            return false;
        }
        synchronized (lock) {
            try {
                lock.wait(10 * 60 * 1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 1 means success, and -104 and -4 carry the meanings noted below. Integer.MIN_VALUE means
        // no observer has reported. Every other code is handled like that case, pausing with
        // reason 40006, the unknown-failure message.
        if (resultCode == 1) {
            session.setStatus(SessionStatus.Success);
            session.save(context);
        } else if (resultCode == -104) {
            // 签名不一致
            session.setStatus(SessionStatus.InstallPause);
            session.setReason(40003);
            session.save(context);
        } else if (resultCode == -4) {
            // 存储空间不足
            session.setStatus(SessionStatus.InstallPause);
            session.setReason(40002);
            session.save(context);
        } else if (resultCode == Integer.MIN_VALUE) {
            session.setStatus(SessionStatus.InstallPause);
            session.setReason(40006);
            session.save(context);
        } else {
            session.setStatus(SessionStatus.InstallPause);
            session.setReason(40006);
            session.save(context);
        }
        return true;
    }

    /**
     * Runs the install steps in order and returns the same session object; its status carries the
     * outcome: Remove, InstallPause with a reason, or the status set by the install method.
     */
    public OperationSession execute() {
        if (session.needsUnzip()) {
            // InstallChecker may mark the session Remove, and it is then returned untouched; error
            // 40009 maps to the cancelled-while-unzipping message.
            int error = InstallChecker.check(this.context, session);
            if (session.getStatus() == SessionStatus.Remove) {
                return this.session;
            }
            if (error == 40009) {
                session.setStatus(SessionStatus.InstallPause);
                session.setReason(40009);
                return this.session;
            }
        }
        if (session.getInstallStrategy() == InstallStrategy.UninstallInstall) {
            PackageInfo oldPi = null;
            try {
                oldPi = context.getPackageManager().getPackageInfo(
                        session.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Only an installed package is deleted; when none exists, install proceeds directly.
            if (oldPi != null) {
                session.setStatus(SessionStatus.Uninstall);
                PackageManagerHelper.deletePackage(
                        context.getPackageManager(), session.getPackageName(),
                        new UninstallObserver(this));
                // Waits up to 2 minutes (120000 ms) for UninstallObserver; the package lookup that
                // follows, not resultCode, decides whether the uninstall worked.
                synchronized (lock) {
                    try {
                        lock.wait(2 * 60 * 1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Cleared so that a NameNotFoundException on the recheck leaves null, meaning
                    // the package is gone.
                    oldPi = null;
                }
                try {
                    oldPi = context.getPackageManager().getPackageInfo(
                            session.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                if (oldPi != null) {
                    // 卸载旧版本失败
                    session.setStatus(SessionStatus.InstallPause);
                    session.setReason(40007);
                    // With the strategy back at None, a later execute installs over the existing
                    // package instead of trying the uninstall again.
                    session.setInstallStrategy(InstallStrategy.None);
                    return this.session;
                }
            }
        }
        // Installing is the marker for the checks below: any failure switches the status to
        // InstallPause, and the test after save stops before installing.
        session.setStatus(SessionStatus.Installing);
        String file = queryDownloadedFilePath();
        if (TextUtils.isEmpty(file)) {
            // file not exists
            session.setReason(40004);
            session.setStatus(SessionStatus.InstallPause);
        }
        try {
            if (!verifyFile(file)) {
                session.setReason(40005);
                session.setStatus(SessionStatus.InstallPause);
            }
        } catch (SecurityException e) {

            // Raised when the digest helper reports missing permission; recorded as reason 40001.
            session.setReason(40001);
            session.setStatus(SessionStatus.InstallPause);
        }
        OperationSession result;
        // Saved before installing, so a pause reason or the Installing status is stored before the
        // install blocks.
        session.save(context);


        if (session.getStatus() != SessionStatus.Installing) {
            result = this.session;
            return result;
        }
        // Silent install first; the intent-driven install runs only when the silent one could not
        // start.
        if (!installSilently(file)) {
            installViaIntent(file);

        }
        return this.session;
    }
}
