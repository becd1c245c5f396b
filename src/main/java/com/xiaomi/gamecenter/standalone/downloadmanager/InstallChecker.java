/*
 * check() marks the session Unzipping, finds the zip's local file through the download service by
 * the session's secondary download id, and extracts every entry under the external storage root,
 * updating the session's unzip percentage as it goes. The session is shared with other code that
 * may set its status to Remove, and check() polls for that before each entry. queryFile turns the
 * download's local URI into a file path.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a game's data package (the session's secondary download, a zip) onto external storage
 * before the apk is installed.
 */
final class InstallChecker {
    /**
     * Returns 0 when the data is in place or the session was removed meanwhile, 40009 when the
     * package can't be unpacked (missing, broken, or the storage is full).
     */
    static int check(Context context, OperationSession session) {
        session.setStatus(SessionStatus.Unzipping);
        ZipFile zip = null;
        try {
            // queryFile gives null when the id has no row; the ZipFile constructor then throws and
            // the catch returns 40009.
            zip = new ZipFile(queryFile(context, session.getSecondaryDownloadId()));
            File root = Environment.getExternalStorageDirectory();
            // The canonical form resolves ".." and symbolic links, so comparing it with each
            // entry's canonical path shows where the entry really lands.
            String rootPath = root.getCanonicalPath();
            // One 8192-byte buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            int done = 0;
            Enumeration entries = zip.entries();
            while (entries.hasMoreElements()) {
                // A session evicted while unzipping stops here.
                if (session.getStatus() == SessionStatus.Remove) {
                    return 0;
                }
                ZipEntry entry = (ZipEntry) entries.nextElement();
                File target = new File(root, entry.getName());
                String targetPath = target.getCanonicalPath();
                // Every target must be the root itself or lie under it; e.g. with root /mnt/sdcard
                // an entry named ../x resolves to /mnt/x, fails both tests and ends the unpack
                // with 40009. Adding the separator stops /mnt/sdcard2 from counting as a child of
                // /mnt/sdcard.
                if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
                    return 40009;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // A zip need not list a file's parent directories before the file, so they are
                    // created here.
                    target.getParentFile().mkdirs();
                    InputStream in = zip.getInputStream(entry);
                    FileOutputStream out = new FileOutputStream(target);
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                }
                // Counts entries, directories included, not bytes: with 4 entries progress goes
                // 25, 50, 75, 100. Multiplying before dividing keeps the integer result from
                // dropping to 0.
                session.unzipProgress = ++done * 100 / zip.size();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Files already extracted stay on storage; the caller only sees the code.
            return 40009;
        } finally {
            try {
                // The finally closes the zip on every exit, including the Remove and path-check
                // returns.
                if (zip != null) zip.close();
            } catch (Exception e) {
            }
        }
    }

    private static String queryFile(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Filtering by id yields at most one row.
        Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // The local URI is a file URI, and getPath drops its scheme to leave a filesystem path
            // for ZipFile.
            return cursor.moveToFirst() ? Uri.parse(cursor.getString(
                    cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath() : null;
        } finally {
            cursor.close();
        }
    }
}
