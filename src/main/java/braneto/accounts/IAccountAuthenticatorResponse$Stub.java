/*
 * A local implementation extends this class and answers the three calls; onTransact unpacks each
 * incoming Parcel and dispatches on its code. asInterface gives callers either that local object
 * or a Proxy that packs the same calls into one-way transactions. Both directions share DESCRIPTOR
 * and the field order, so they change together.
 */
package braneto.accounts;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of IAccountAuthenticatorResponse. Codes: 1 onResult, 2 onRequestContinued, 3
 * onError; a nullable Bundle is written after a 0/1 flag, as in IAccountAuthenticator$Stub.
 */
public abstract class IAccountAuthenticatorResponse$Stub extends Binder implements IAccountAuthenticatorResponse {
	/**
	 * Interface token written first by every Proxy call and checked by enforceInterface; also the
	 * key under which attachInterface registers the local object.
	 */
	static final String DESCRIPTOR = "braneto.accounts.IAccountAuthenticatorResponse";

	public IAccountAuthenticatorResponse$Stub() {
		// Registering here is what lets queryLocalInterface find this object when a caller in the
		// same process passes its binder to asInterface.
		attachInterface(this, DESCRIPTOR);
	}

	public static IAccountAuthenticatorResponse asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// In the same process this returns the registered object, so calls run directly without
		// parceling; across processes it returns null and a Proxy is built.
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		if (local instanceof IAccountAuthenticatorResponse) {
			return (IAccountAuthenticatorResponse) local;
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
			// enforceInterface throws SecurityException on a different token, so a Parcel meant
			// for another interface is refused before any field is read.
			data.enforceInterface(DESCRIPTOR);
			// A nonzero flag means a Bundle follows; 0 gives onResult a null Bundle.
			onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
			return true;
		case 2:
			data.enforceInterface(DESCRIPTOR);
			onRequestContinued();
			return true;
		case 3:
			data.enforceInterface(DESCRIPTOR);
			// Reads the code before the message, in the order Proxy.onError writes them.
			onError(data.readInt(), data.readString());
			return true;
		default:
			// Unknown codes fall through to Binder, which handles its own system codes and returns
			// false for the rest.
			return super.onTransact(code, data, reply, flags);
		}
	}

	/** Sending side, for a response that lives in another process; the calls are one-way. */
	static class Proxy implements IAccountAuthenticatorResponse {
		private final IBinder remote;

		Proxy(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return this.remote;
		}

		/**
		 * Recycles in finally even when transact throws; as a one-way call it never waits for the
		 * remote handler.
		 */
		private void send(int code, Parcel data) throws RemoteException {
			try {
				this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
			} finally {
				data.recycle();
			}
		}

		@Override
		public void onResult(Bundle result) throws RemoteException {
			Parcel data = Parcel.obtain();
			// The token goes in before any field; the receiving onTransact checks it first.
			data.writeInterfaceToken(DESCRIPTOR);
			if (result != null) {
				data.writeInt(1);
				result.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			// Codes 1, 2 and 3 here must match the cases in onTransact.
			send(1, data);
		}

		@Override
		public void onRequestContinued() throws RemoteException {
			Parcel data = Parcel.obtain();
			data.writeInterfaceToken(DESCRIPTOR);
			send(2, data);
		}

		@Override
		public void onError(int errorCode, String errorMessage) throws RemoteException {
			Parcel data = Parcel.obtain();
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(errorCode);
			data.writeString(errorMessage);
			send(3, data);
		}
	}
}
