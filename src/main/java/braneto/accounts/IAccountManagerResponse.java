/*
 * Implemented by IAccountManagerResponse$Stub on the receiving side and by its Proxy on the
 * sending side, where both calls are one-way.
 */
package braneto.accounts;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface through which the account manager answers a caller: a result or an error.
 */
public interface IAccountManagerResponse extends IInterface {
	void onResult(Bundle result) throws RemoteException;

	void onError(int errorCode, String errorMessage) throws RemoteException;
}
