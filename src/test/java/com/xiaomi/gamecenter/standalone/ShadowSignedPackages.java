/*
 * Signs installed packages lazily. Each read of the installed list or of one package's info first
 * runs signAll, which gives every stored entry without signatures a certificate made of its
 * package name's bytes. Because signAll writes into the stored entries, later reads and
 * DeviceHost's installer see the same certificate. Deletion is deferred to the main looper, so the
 * deleting call returns before the package is gone, the observer is told and the removal broadcast
 * is sent.
 */
package com.xiaomi.gamecenter.standalone;

import android.app.ApplicationPackageManager;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's package manager, as a device has it: every installed package is signed. Robolectric's own
 * leaves the signatures out, and the app reads them from every package it scans. A package's certificate
 * here is its name's bytes, unless whoever installed it gave one.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackages extends ShadowApplicationPackageManager {

    @Override
    @Implementation
    public List<PackageInfo> getInstalledPackages(int flags) {
        // Signs before the superclass builds its list, so the returned entries carry signatures.
        signAll();
        return super.getInstalledPackages(flags);
    }

    @Override
    @Implementation
    protected PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // Does the same for one package; an unknown name still throws NameNotFoundException from
        // the superclass.
        signAll();
        return super.getPackageInfo(packageName, flags);
    }

    /** A package deleted goes as on a device: after the call, its observer hears and ACTION_PACKAGE_REMOVED is sent. */
    @Override
    @Implementation
    protected void deletePackage(final String packageName, final IPackageDeleteObserver observer, int flags) {
        // The deletion runs only when a test idles the main looper; until then the package stays
        // installed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removePackage(packageName);
                try {
                    // The observer is always told DELETE_SUCCEEDED.
                    observer.packageDeleted(packageName, PackageManager.DELETE_SUCCEEDED);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
                RuntimeEnvironment.getApplication().sendBroadcast(
                        new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", packageName, null)));
            }
        });
    }

    private void signAll() {
        // Lists through super with flags 0, so signAll does not recurse into this class's own
        // getInstalledPackages.
        for (PackageInfo info : super.getInstalledPackages(0)) {
            PackageInfo stored = getInternalMutablePackageInfo(info.packageName);
            // A package that a test installed with its own signatures keeps them; only null ones
            // are filled, for example with the bytes of "a.b" for a package named a.b.
            if (stored != null && stored.signatures == null) {
                stored.signatures = new Signature[] {new Signature(info.packageName.getBytes())};
            }
        }
    }
}
