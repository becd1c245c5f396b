/*
 * Replaces the device's storage figures, download service and package installer for Robolectric
 * tests, so the app's download-and-install path runs from start to end. A download begins in
 * enqueue and is fetched on a thread of its own. That thread then sets the status, notifies the
 * download's content URI and sends ACTION_DOWNLOAD_COMPLETE. The app later reads the file path
 * through the wrapping cursor that query returns. Activity starts pass through PackageInstaller,
 * which either builds InstallPackageByIntent or installs an apk and hands a result back to the
 * caller. Both of those go through post, so they happen only when a test idles the main looper, as
 * HostLoop does.
 */
package com.xiaomi.gamecenter.standalone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;
import com.xiaomi.gamecenter.standalone.ui.InstallPackageByIntent;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The device's storage, download service and package installer, which Robolectric leaves empty or only
 * records (each registered in robolectric.properties). A queued download is fetched from its url (the servers' stand-in) to its
 * destination on a thread of its own, marked successful or failed, and ACTION_DOWNLOAD_COMPLETE sent.
 * Opening the installer (ACTION_VIEW of an apk) installs the package the apk holds, sends
 * ACTION_PACKAGE_ADDED and returns to the screen that asked; an update signed otherwise, or of a lower versionCode, it refuses. The app's
 * own InstallPackageByIntent, started from its install thread, is opened as the device would.
 */
public final class DeviceHost {
    private DeviceHost() {
    }

    /**
     * Queues the work on the main looper instead of running it now, so it happens only while a
     * test idles the looper, after the call that caused it has returned.
     */
    private static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** The device's storage: 1 GB of 4 GB free wherever a test registered no figures of its own. */
    @Implements(StatFs.class)
    public static class Storage extends ShadowStatFs {
        @Override
        @Implementation
        protected void __constructor__(String path) {
            // Registers figures for "/" before the superclass constructor reads them: 1 << 20
            // blocks in all, with 1 << 18 free and available; at the shadow's 4096-byte blocks
            // that is 4 GB in all and 1 GB free.
            registerStats("/", 1 << 20, 1 << 18, 1 << 18);
            super.__constructor__(path);
        }
    }

    @Implements(DownloadManager.class)
    public static class DownloadService extends ShadowDownloadManager {
        @Override
        @Implementation
        protected long enqueue(final DownloadManager.Request request) {
            // The superclass records the request and hands out its id before the fetch starts, so
            // query already knows the id the caller gets.
            final long id = super.enqueue(request);
            // The fetch runs off the calling thread, so enqueue returns at once; the status, the
            // URI change and the broadcast arrive later, from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetch(request, id);
                }
            }).start();
            return id;
        }

        /** The local file name, which Robolectric's cursor leaves out, is the destination's path. */
        @Override
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            return new CursorWrapper(super.query(query)) {
                @Override
                public String getString(int column) {
                    return column == getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)
                            ? Uri.parse(super.getString(getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath()
                            : super.getString(column);
                }
            };
        }

        private static void fetch(DownloadManager.Request request, long id) {
            // The shadow of the request holds the url and destination that the app set on the real
            // request.
            ShadowRequest shadow = Shadow.extract(request);
            // Starts as failed, so a non-200 response or any exception leaves STATUS_FAILED; only
            // a completed copy sets success.
            int status = DownloadManager.STATUS_FAILED;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
                if (connection.getResponseCode() == 200) {
                    File file = new File(shadow.getDestination().getPath());
                    // Creates the destination's folders, which may not exist yet in the test's
                    // file system.
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream()) {
                        // REPLACE_EXISTING lets a repeated download overwrite an earlier file at
                        // the same path instead of throwing FileAlreadyExistsException.
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    // Both sizes are set to the file's length, so a reader sees the download as
                    // complete, for example 2048 of 2048 bytes.
                    shadow.setTotalSize(file.length());
                    shadow.setBytesSoFar(file.length());
                    status = DownloadManager.STATUS_SUCCESSFUL;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The status is set in every case before anyone is told, so a listener that queries on
            // the change or the broadcast already sees the final status.
            shadow.setStatus(status);
            Context context = RuntimeEnvironment.getApplication();
            // Notifies observers of this download's row URI, for code that watches the content URI
            // instead of the broadcast.
            context.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    @Implements(Instrumentation.class)
    public static class PackageInstaller extends ShadowInstrumentation {
        @Override
        @Implementation
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                final Activity target, final Intent intent, int requestCode, Bundle options) {
            // The superclass still records the start, so tests can read it with
            // getNextStartedActivity; the handling below is added on top of that.
            Instrumentation.ActivityResult result =
                    super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            // An explicit start of InstallPackageByIntent is matched by class name and then built
            // and run as a real activity, through create, start and resume.
            if (intent.getComponent() != null
                    && InstallPackageByIntent.class.getName().equals(intent.getComponent().getClassName())) {
                // The build is posted so the new activity does not run inside the caller's own
                // startActivity call.
                post(new Runnable() {
                    @Override
                    public void run() {
                        Robolectric.buildActivity(InstallPackageByIntent.class, intent).setup();
                    }
                });
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())
                    && "application/vnd.android.package-archive".equals(intent.getType())) {
                // An ACTION_VIEW with the apk MIME type is a request to the system installer: the
                // install runs on the main looper, and afterwards the activity that asked receives
                // its result.
                post(new Runnable() {
                    @Override
                    public void run() {
                        install(intent.getData().getPath());
                        // A start from a context that is not an activity has no target, so no
                        // result is delivered.
                        if (target != null) {
                            // RESULT_OK is delivered even when install refused the apk, so only
                            // the package state shows the outcome.
                            shadowOf(target).receiveResult(intent, Activity.RESULT_OK, null);
                        }
                    }
                });
            }
            return result;
        }

        private static void install(String apk) {
            Context context = RuntimeEnvironment.getApplication();
            // Reads the package name and versionCode from the apk itself; null means the file is
            // not a readable apk, and then nothing is installed or broadcast.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk, 0);
            if (info == null) {
                return;
            }
            // The internal mutable info is the stored entry, so its signatures are the ones
            // ShadowSignedPackages or the installing test put there; null means the package is
            // new.
            PackageInfo installed = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(info.packageName);
            boolean replacing = installed != null;
            // an update signed otherwise is refused (the apk's certificate is its package name's bytes, as ShadowSignedPackages signs)
            if (replacing && installed.signatures != null
                    && !Arrays.equals(installed.signatures, new Signature[] {new Signature(info.packageName.getBytes())})) {
                return;
            }
            // so is a downgrade: an apk whose versionCode is below the installed package's
            if (replacing && info.versionCode < installed.versionCode) {
                return;
            }
            // Installing replaces any stored entry for the package, for example versionCode 10
            // with 12.
            shadowOf(context.getPackageManager()).installPackage(info);
            // EXTRA_REPLACING tells receivers whether this is an update (true) or a first install
            // (false). A refused apk returns before this line, so it sends nothing.
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", info.packageName, null))
                    .putExtra(Intent.EXTRA_REPLACING, replacing));
        }
    }
}
