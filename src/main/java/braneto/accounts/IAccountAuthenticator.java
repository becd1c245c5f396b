/*
 * Binder interface for an account authenticator with eight operations, each taking an
 * IAccountAuthenticatorResponse first and returning void, so no result comes back as a return
 * value. IAccountAuthenticator$Stub maps transaction codes onto them: addAccount 1,
 * confirmCredentials 2, getAuthToken 3, getAuthTokenLabel 4, updateCredentials 5, editProperties
 * 6, hasFeatures 7, checkFeatures 8.
 */
package braneto.accounts;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IAccountAuthenticator extends IInterface {
	public abstract void addAccount(IAccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options)
		throws RemoteException;

	public abstract void confirmCredentials(IAccountAuthenticatorResponse response, Account account, Bundle options)
		throws RemoteException;

	public abstract void getAuthToken(IAccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
		throws RemoteException;

	public abstract void updateCredentials(IAccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
		throws RemoteException;

	public abstract void editProperties(IAccountAuthenticatorResponse response, String accountType)
		throws RemoteException;

	public abstract void hasFeatures(IAccountAuthenticatorResponse response, Account account, String[] features)
		throws RemoteException;

	public abstract void checkFeatures(IAccountAuthenticatorResponse response, Account account)
		throws RemoteException;

	public abstract void getAuthTokenLabel(IAccountAuthenticatorResponse response, String authTokenType)
		throws RemoteException;
}
