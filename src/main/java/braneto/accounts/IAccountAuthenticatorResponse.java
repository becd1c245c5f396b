package braneto.accounts;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface through which an authenticator answers one request: a result, a note that the
 * request goes on in a screen of its own, or an error.
 */
public interface IAccountAuthenticatorResponse extends IInterface {
	void onResult(Bundle result) throws RemoteException;

	void onRequestContinued() throws RemoteException;

	void onError(int errorCode, String errorMessage) throws RemoteException;
}
