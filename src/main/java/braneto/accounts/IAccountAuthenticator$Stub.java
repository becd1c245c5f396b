/*
 * Server side of the IAccountAuthenticator binder interface: a local implementation extends this
 * class, and onTransact decodes each known transaction code into a call on one of its abstract
 * methods. asInterface is the caller's entry point, returning the local object when the binder
 * lives in this process and otherwise an AccountAuthenticatorProxy around it. The constructor
 * registers the descriptor string and each method transaction checks it with enforceInterface. The
 * sender must use the same codes and write each parcel's fields in the exact order they are read
 * here.
 */
package braneto.accounts;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IAccountAuthenticator$Stub extends Binder implements IAccountAuthenticator {
	public IAccountAuthenticator$Stub() {
		// Registering under the descriptor makes queryLocalInterface on this binder return this
		// object, which lets asInterface skip the proxy within the process.
		attachInterface(this, "braneto.accounts.IAccountAuthenticator");
	}

	public static IAccountAuthenticator asInterface(IBinder binder) {
		IAccountAuthenticator authenticator;
		// A null binder gives a null interface, not a proxy.
		if (binder == null) {
			authenticator = null;
		} else {
			IInterface local = binder.queryLocalInterface("braneto.accounts.IAccountAuthenticator");
			// queryLocalInterface returns non-null only for an in-process binder attached under
			// the same descriptor; any other binder is wrapped so calls go out as transactions.
			if ((local != null) && ((local instanceof IAccountAuthenticator))) {
				authenticator = (IAccountAuthenticator)local;
			} else {
				authenticator = new AccountAuthenticatorProxy(binder);
			}
		}

		return authenticator;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean ret;
		switch (code) {
		// The platform's interface-descriptor query (IBinder.INTERFACE_TRANSACTION), answered by
		// writing the descriptor into reply without an enforceInterface check.
		case 1598968902:
			reply.writeString("braneto.accounts.IAccountAuthenticator");
			ret = true;
			break;
		case 1: {
			data.enforceInterface("braneto.accounts.IAccountAuthenticator");

			IAccountAuthenticatorResponse response = IAccountAuthenticatorResponse$Stub.asInterface(data.readStrongBinder());
			String accountType = data.readString();
			String authTokenType = data.readString();
			String[] requiredFeatures = data.createStringArray();
			Bundle options;
			// A nonzero int flag means a Bundle follows; zero means the caller sent null and no
			// Bundle bytes are present.
			if (data.readInt() != 0)
				options = (Bundle)Bundle.CREATOR.createFromParcel(data);
			else {
				options = null;
			}
			// Nothing is written to reply for any method code; the implementation receives the
			// response binder to report through.
			addAccount(response, accountType, authTokenType, requiredFeatures, options);

			ret = true;
			break;
		}
		case 2: {
			data.enforceInterface("braneto.accounts.IAccountAuthenticator");

			IAccountAuthenticatorResponse response = IAccountAuthenticatorResponse$Stub.asInterface(data.readStrongBinder());
			Account account;
			if (data.readInt() != 0)
				account = (Account)Account.CREATOR.createFromParcel(data);
			else {
				account = null;
			}
			Bundle options;
			if (data.readInt() != 0)
				options = (Bundle)Bundle.CREATOR.createFromParcel(data);
			else {
				options = null;
			}
			confirmCredentials(response, account, options);

			ret = true;
			break;
		}
		case 3: {
			data.enforceInterface("braneto.accounts.IAccountAuthenticator");

			IAccountAuthenticatorResponse response = IAccountAuthenticatorResponse$Stub.asInterface(data.readStrongBinder());
			Account account;
			if (data.readInt() != 0)
				account = (Account)Account.CREATOR.createFromParcel(data);
			else {
				account = null;
			}
			// Java evaluates arguments left to right, so the token type string is read before the
			// Bundle flag, matching the write order; swapping these reads would misparse the
			// parcel.
			getAuthToken(response, account, data.readString(), data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null);

			ret = true;
			break;
		}
		case 5: {
			data.enforceInterface("braneto.accounts.IAccountAuthenticator");

			IAccountAuthenticatorResponse response = IAccountAuthenticatorResponse$Stub.asInterface(data.readStrongBinder());
			Account account;
			if (data.readInt() != 0)
				account = (Account)Account.CREATOR.createFromParcel(data);
			else {
				account = null;
			}
			updateCredentials(response, account, data.readString(), data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null);

			ret = true;
			break;
		}
		case 6: {
			data.enforceInterface("braneto.accounts.IAccountAuthenticator");
			editProperties(IAccountAuthenticatorResponse$Stub.asInterface(data.readStrongBinder()), data.readString());
			ret = true;
			break;
		}
		case 7: {
			data.enforceInterface("braneto.accounts.IAccountAuthenticator");

			IAccountAuthenticatorResponse response = IAccountAuthenticatorResponse$Stub.asInterface(data.readStrongBinder());
			Account account;
			if (data.readInt() != 0)
				account = (Account)Account.CREATOR.createFromParcel(data);
			else {
				account = null;
			}
			hasFeatures(response, account, data.createStringArray());

			ret = true;
			break;
		}
		case 8: {
			data.enforceInterface("braneto.accounts.IAccountAuthenticator");

			IAccountAuthenticatorResponse response = IAccountAuthenticatorResponse$Stub.asInterface(data.readStrongBinder());
			Account account;
			if (data.readInt() != 0) {
				account = (Account)Account.CREATOR.createFromParcel(data);
			}
			else {
				account = null;
			}
			checkFeatures(response, account);

			ret = true;
			break;
		}
		case 4: {
			data.enforceInterface("braneto.accounts.IAccountAuthenticator");
			getAuthTokenLabel(IAccountAuthenticatorResponse$Stub.asInterface(data.readStrongBinder()), data.readString());
			ret = true;
			break;
		}
		// Any other code goes to Binder.onTransact, which handles the platform's own codes or
		// returns false.
		default:
			ret = super.onTransact(code, data, reply, flags);
		}
		return ret;
	}
}
