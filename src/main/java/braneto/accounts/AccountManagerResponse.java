/*
 * Wraps an IAccountManagerResponse binder so it can travel in a Parcel: writeToParcel writes only
 * its strong binder, and the Parcel constructor reads that binder back through
 * IAccountManagerResponse$Stub.asInterface.
 */
package braneto.accounts;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountManagerResponse implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AccountManagerResponseCreator();
	private IAccountManagerResponse response;

	public AccountManagerResponse(Parcel source) {
		this.response = IAccountManagerResponse$Stub.asInterface(source.readStrongBinder());
	}

	public AccountManagerResponse(IAccountManagerResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		// 0 reports that the parcelled content holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStrongBinder(this.response.asBinder());
	}
}
