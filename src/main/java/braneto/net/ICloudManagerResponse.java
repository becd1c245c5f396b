/*
 * Declares the callback and its Binder plumbing in one file. A client extends Stub to receive
 * onResult, and the service calls it through whatever asInterface returns: the Stub itself in the
 * same process, or a Proxy that writes a one-way transaction. Only code 1 is defined, and the
 * Bundle goes after a 0/1 flag so a null result crosses as a single 0.
 */
package braneto.net;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of ICloudManagerService: the client gets the SMS gateway numbers in onResult.
 * Code 1 carries a 0/1 flag and the Bundle.
 */
public interface ICloudManagerResponse extends IInterface {
    void onResult(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements ICloudManagerResponse {
        /**
         * Written first by Proxy and checked by enforceInterface; attachInterface also registers
         * the local object under it.
         */
        static final String DESCRIPTOR = "braneto.net.ICloudManagerResponse";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICloudManagerResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Finds the registered local object only when client and caller share a process;
            // otherwise a Proxy wraps the binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICloudManagerResponse) {
                return (ICloudManagerResponse) local;
            }
            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any code but 1 goes to Binder's default handling, which covers its own system
            // transactions.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Refuses a Parcel carrying another interface's token with SecurityException before
            // the flag is read.
            data.enforceInterface(DESCRIPTOR);
            // The flag comes first: nonzero means a Bundle follows, 0 gives onResult null.
            onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }

        static class Proxy implements ICloudManagerResponse {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Writes token, flag and Bundle in the order onTransact reads them.
             */
            public void onResult(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way: transact returns once the call is sent, without waiting for the
                    // client's onResult.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the Parcel returns to the pool on failure as well.
                    data.recycle();
                }
            }
        }
    }
}
