package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the platform's hidden android.content.pm.IPackageInstallObserver, the callback of the
 * hidden PackageManager.installPackage (gone from newer platforms, and from android-all): the
 * interface and its Stub.
 */
public interface IPackageInstallObserver extends IInterface {
    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    /**
     * Unlike the platform's generated Stub, this one has no asInterface or onTransact.
     */
    abstract class Stub extends Binder implements IPackageInstallObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
