/*
 * Declares the service's one call and its Binder plumbing: the service extends Stub and implements
 * requestSmsGateways, while a client calls through asInterface, reaching the Stub directly
 * in-process or a Proxy otherwise. Nothing comes back from the call itself; the answer arrives
 * later through the ICloudManagerResponse binder the client passed in.
 */
package braneto.net;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of ActivateService: a client asks for the SMS gateway numbers and gets them
 * through its ICloudManagerResponse. Code 1 carries the response binder.
 */
public interface ICloudManagerService extends IInterface {
    void requestSmsGateways(ICloudManagerResponse response) throws RemoteException;

    abstract class Stub extends Binder implements ICloudManagerService {
        static final String DESCRIPTOR = "braneto.net.ICloudManagerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICloudManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Gives the local Stub when the service runs in the caller's process, skipping
            // parceling; otherwise a Proxy is built.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICloudManagerService) {
                return (ICloudManagerService) local;
            }
            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Turns the received binder back into the client's response object, which may be null
            // when the client sent a null binder.
            requestSmsGateways(ICloudManagerResponse.Stub.asInterface(data.readStrongBinder()));
            return true;
        }

        static class Proxy implements ICloudManagerService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void requestSmsGateways(ICloudManagerResponse response) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null response is sent as a null binder rather than failing here.
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    // One-way, so no reply Parcel: the call returns before the service handles it.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
