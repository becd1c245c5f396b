/*
 * Both methods look the method up by name and parameter types on the PackageManager's runtime
 * class and invoke it on that instance. installPackage passes every failure on to its caller.
 * deletePackage only prints a failure and returns, so a failed uninstall goes unnoticed by the
 * caller.
 */
package unnamed;

import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Silent install and uninstall through the PackageManager methods the SDK hides; they need the
 * system's install and delete permissions. Where installPackage is missing (newer platforms) it
 * throws, and the caller falls back to the system installer.
 */
public final class PackageManagerHelper {
	public static void installPackage(PackageManager pm, Uri apk, IPackageInstallObserver observer,
			int flags, String installer) throws Exception {
		pm.getClass().getMethod("installPackage", Uri.class, IPackageInstallObserver.class, int.class,
				String.class).invoke(pm, apk, observer, flags, installer);
	}

	public static void deletePackage(PackageManager pm, String packageName, IPackageDeleteObserver observer) {
		try {
			// The trailing 0 fills the int flags parameter that the lookup names.
			pm.getClass().getMethod("deletePackage", String.class, IPackageDeleteObserver.class, int.class)
					.invoke(pm, packageName, observer, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
