package braneto.accounts;

import android.accounts.Account;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Base class of the account authenticators (the AbstractAccountAuthenticator of this copy of the
 * account framework). getBinder() gives the IAccountAuthenticator binder that the account manager
 * calls; each call goes to one of the methods below, a non-null Bundle goes back as the result and
 * a NetworkErrorException as error 3. A null Bundle means the authenticator answers later through
 * the response itself.
 * <ul>
 * <li>a(String) getAuthTokenLabel, a(response, String) editProperties,</li>
 * <li>a(response, type, tokenType, features, options) addAccount,</li>
 * <li>a(response, Account, Bundle) confirmCredentials, a(response, Account, String, Bundle)
 * getAuthToken, b(response, Account, String, Bundle) updateCredentials,</li>
 * <li>a(response, Account, String[]) hasFeatures, a(response, Account) getAccountRemovalAllowed.</li>
 * </ul>
 */
public abstract class a {
	private final Transport transport = new Transport();

	public a(Context context) {
	}

	public final IBinder getBinder() {
		return this.transport.asBinder();
	}

	public abstract String a(String authTokenType);

	public abstract Bundle a(AccountAuthenticatorResponse response, String accountType);

	public abstract Bundle a(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options);

	public abstract Bundle a(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException;

	public abstract Bundle a(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException;

	public abstract Bundle b(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options);

	public abstract Bundle a(AccountAuthenticatorResponse response, Account account, String[] features);

	/** Removal is allowed unless an authenticator says otherwise. */
	public Bundle a(AccountAuthenticatorResponse response, Account account) {
		Bundle result = new Bundle();
		result.putBoolean("booleanResult", true);
		return result;
	}

	private static void answer(AccountAuthenticatorResponse response, Bundle result) {
		if (result != null) {
			response.a(result);
		}
	}

	class Transport extends IAccountAuthenticator$Stub {
		@Override
		public void addAccount(IAccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
			AccountAuthenticatorResponse r = new AccountAuthenticatorResponse(response);
			answer(r, a.this.a(r, accountType, authTokenType, requiredFeatures, options));
		}

		@Override
		public void confirmCredentials(IAccountAuthenticatorResponse response, Account account, Bundle options) {
			AccountAuthenticatorResponse r = new AccountAuthenticatorResponse(response);
			try {
				answer(r, a.this.a(r, account, options));
			} catch (NetworkErrorException e) {
				r.a(3, e.getMessage());
			}
		}

		@Override
		public void getAuthToken(IAccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
			AccountAuthenticatorResponse r = new AccountAuthenticatorResponse(response);
			try {
				answer(r, a.this.a(r, account, authTokenType, options));
			} catch (NetworkErrorException e) {
				r.a(3, e.getMessage());
			}
		}

		@Override
		public void getAuthTokenLabel(IAccountAuthenticatorResponse response, String authTokenType) {
			Bundle result = new Bundle();
			result.putString("authTokenLabelKey", a.this.a(authTokenType));
			new AccountAuthenticatorResponse(response).a(result);
		}

		@Override
		public void updateCredentials(IAccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
			AccountAuthenticatorResponse r = new AccountAuthenticatorResponse(response);
			answer(r, a.this.b(r, account, authTokenType, options));
		}

		@Override
		public void editProperties(IAccountAuthenticatorResponse response, String accountType) {
			AccountAuthenticatorResponse r = new AccountAuthenticatorResponse(response);
			answer(r, a.this.a(r, accountType));
		}

		@Override
		public void hasFeatures(IAccountAuthenticatorResponse response, Account account, String[] features) {
			AccountAuthenticatorResponse r = new AccountAuthenticatorResponse(response);
			answer(r, a.this.a(r, account, features));
		}

		@Override
		public void checkFeatures(IAccountAuthenticatorResponse response, Account account) {
			AccountAuthenticatorResponse r = new AccountAuthenticatorResponse(response);
			answer(r, a.this.a(r, account));
		}
	}
}
