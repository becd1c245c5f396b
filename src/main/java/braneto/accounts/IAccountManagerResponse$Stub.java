/*
 * A local implementation extends this class to receive onResult and onError; onTransact unpacks an
 * incoming Parcel by code, and asInterface returns the local object in-process or a Proxy
 * otherwise. Proxy writes the token, then the fields in the order onTransact reads them, and sends
 * a one-way transaction.
 */
package braneto.accounts;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IAccountManagerResponse. Codes: 1 onResult (a 0/1 flag before the Bundle), 2
 * onError.
 */
public abstract class IAccountManagerResponse$Stub extends Binder implements IAccountManagerResponse {
	/**
	 * Written first by every Proxy call and checked by enforceInterface, so both sides must use
	 * the same string.
	 */
	static final String DESCRIPTOR = "braneto.accounts.IAccountManagerResponse";

	public IAccountManagerResponse$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static IAccountManagerResponse asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// Finds the object registered by the constructor when caller and receiver share a process;
		// null otherwise, and then a Proxy wraps the binder.
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		if (local instanceof IAccountManagerResponse) {
			return (IAccountManagerResponse) local;
		}
		return new Proxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case 1:
			data.enforceInterface(DESCRIPTOR);
			// A nonzero flag means a Bundle follows; 0 passes null to onResult.
			onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
			return true;
		case 2:
			data.enforceInterface(DESCRIPTOR);
			onError(data.readInt(), data.readString());
			return true;
		default:
			// Other codes go to Binder's default handling, which returns false for codes it does
			// not know.
			return super.onTransact(code, data, reply, flags);
		}
	}

	/** Sending side, for a response that lives in another process; the calls are one-way. */
	static class Proxy implements IAccountManagerResponse {
		private final IBinder remote;

		Proxy(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return this.remote;
		}

		@Override
		public void onResult(Bundle result) throws RemoteException {
			Parcel data = Parcel.obtain();
			// Here the whole body sits inside try, so the Parcel is recycled even if writing the
			// Bundle throws.
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				if (result != null) {
					data.writeInt(1);
					result.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}
				// One-way: transact returns once the call is sent, so the caller learns nothing of
				// how onResult went.
				this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
			} finally {
				data.recycle();
			}
		}

		@Override
		public void onError(int errorCode, String errorMessage) throws RemoteException {
			Parcel data = Parcel.obtain();
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				data.writeInt(errorCode);
				data.writeString(errorMessage);
				// Code 2 must match the onError case in onTransact.
				this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
			} finally {
				data.recycle();
			}
		}
	}
}
