/*
 * Wraps one IAccountAuthenticatorResponse so it can travel inside an Intent extra. writeToParcel
 * writes only its binder, and the Parcel constructor turns the binder back into a local object or
 * a Proxy through asInterface. Each answer method forwards one call and drops RemoteException, so
 * screens can answer without their own try block.
 */
package braneto.accounts;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The answer channel of one authenticator request, handed to the screens in the
 * "accountAuthenticatorResponse" extra. a(Bundle) gives the result, a(int, String) an error (4
 * "canceled" when the user gives up), a() tells that the request goes on in a screen. A dead
 * caller is ignored.
 */
public class AccountAuthenticatorResponse implements Parcelable {
	/**
	 * Used when the extra is read back to rebuild the object from its parcel; newArray only
	 * allocates an array of the given size.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public Object createFromParcel(Parcel source) {
			return new AccountAuthenticatorResponse(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new AccountAuthenticatorResponse[size];
		}
	};
	private final IAccountAuthenticatorResponse response;

	public AccountAuthenticatorResponse(IAccountAuthenticatorResponse response) {
		this.response = response;
	}

	public AccountAuthenticatorResponse(Parcel source) {
		// Must read exactly what writeToParcel wrote, a single strong binder and nothing else.
		this.response = IAccountAuthenticatorResponse$Stub.asInterface(source.readStrongBinder());
	}

	/**
	 * Passes the Bundle on as given; across processes a null result is sent as the flag 0.
	 */
	public void a(Bundle result) {
		try {
			this.response.onResult(result);
		} catch (RemoteException e) {
			// the caller has gone
		}
	}

	public void a(int errorCode, String errorMessage) {
		try {
			this.response.onError(errorCode, errorMessage);
		} catch (RemoteException e) {
			// the caller has gone
		}
	}

	public void a() {
		try {
			this.response.onRequestContinued();
		} catch (RemoteException e) {
			// the caller has gone
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the binder with no flag in front, which is why the constructor reads it straight
		// back with readStrongBinder.
		dest.writeStrongBinder(this.response.asBinder());
	}
}
