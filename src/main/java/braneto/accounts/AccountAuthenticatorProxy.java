/*
 * Turns each IAccountAuthenticator call into one Binder transaction on the remote object. begin()
 * starts a pooled Parcel with the token and the response binder, the method appends its arguments
 * in a fixed order, and send() issues it under the method's code, 1 for addAccount through 8 for
 * checkFeatures, then recycles the Parcel. The receiving side reads the fields back in the same
 * order and under the same codes, so adding, removing or reordering an argument has to change both
 * sides together.
 */
package braneto.accounts;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Sending side of IAccountAuthenticator, for an authenticator in another process. It writes what
 * IAccountAuthenticator$Stub reads: the interface token, the response binder, then the arguments,
 * a 0/1 flag before each nullable Account or Bundle. The calls are one-way; the answer comes
 * through the response.
 */
class AccountAuthenticatorProxy implements IAccountAuthenticator {
	/**
	 * The binder of the authenticator's process; every call goes through it and asBinder returns
	 * it unchanged.
	 */
	private final IBinder remote;

	AccountAuthenticatorProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	/**
	 * Every request starts the same way; a null response writes a null binder, which the
	 * receiver's asInterface turns back into null.
	 */
	private static Parcel begin(IAccountAuthenticatorResponse response) {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken("braneto.accounts.IAccountAuthenticator");
		data.writeStrongBinder(response != null ? response.asBinder() : null);
		return data;
	}

	/**
	 * Writes 1 and then the object, or just 0, so the reader can tell an absent value from a
	 * present one; a null Bundle takes a single int 0.
	 */
	private static void writeFlagged(Parcel data, Parcelable value) {
		if (value != null) {
			data.writeInt(1);
			value.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
	}

	/**
	 * Recycles the Parcel in finally, so it returns to the pool even when transact throws; the
	 * RemoteException still reaches the caller.
	 */
	private void send(int code, Parcel data) throws RemoteException {
		try {
			// No reply Parcel is passed because FLAG_ONEWAY makes transact return without waiting
			// for the other process to handle the call.
			this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			data.recycle();
		}
	}

	@Override
	public void addAccount(IAccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options)
			throws RemoteException {
		Parcel data = begin(response);
		data.writeString(accountType);
		data.writeString(authTokenType);
		// writeStringArray records a null array itself, so requiredFeatures needs no flag of its
		// own.
		data.writeStringArray(requiredFeatures);
		writeFlagged(data, options);
		send(1, data);
	}

	@Override
	public void confirmCredentials(IAccountAuthenticatorResponse response, Account account, Bundle options) throws RemoteException {
		Parcel data = begin(response);
		// Account first, then options: the receiver reads the two flagged values in this order.
		writeFlagged(data, account);
		writeFlagged(data, options);
		send(2, data);
	}

	@Override
	public void getAuthToken(IAccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws RemoteException {
		Parcel data = begin(response);
		writeFlagged(data, account);
		// The token type sits between the two flagged values, unlike confirmCredentials, so the
		// reader for code 3 must expect a string in the middle.
		data.writeString(authTokenType);
		writeFlagged(data, options);
		send(3, data);
	}

	@Override
	public void getAuthTokenLabel(IAccountAuthenticatorResponse response, String authTokenType) throws RemoteException {
		Parcel data = begin(response);
		data.writeString(authTokenType);
		send(4, data);
	}

	@Override
	public void updateCredentials(IAccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws RemoteException {
		Parcel data = begin(response);
		writeFlagged(data, account);
		data.writeString(authTokenType);
		writeFlagged(data, options);
		// Same field layout as getAuthToken, told apart only by code 5 instead of 3.
		send(5, data);
	}

	@Override
	public void editProperties(IAccountAuthenticatorResponse response, String accountType) throws RemoteException {
		Parcel data = begin(response);
		data.writeString(accountType);
		send(6, data);
	}

	@Override
	public void hasFeatures(IAccountAuthenticatorResponse response, Account account, String[] features) throws RemoteException {
		Parcel data = begin(response);
		writeFlagged(data, account);
		// The features array follows the account directly, with no flag, as in addAccount.
		data.writeStringArray(features);
		send(7, data);
	}

	@Override
	public void checkFeatures(IAccountAuthenticatorResponse response, Account account) throws RemoteException {
		Parcel data = begin(response);
		writeFlagged(data, account);
		send(8, data);
	}
}
