/*
 * Called with a parcel positioned at the object; createFromParcel hands it to
 * AccountManagerResponse's constructor, and newArray only allocates.
 */
package braneto.accounts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AccountManagerResponse.CREATOR: rebuilds the response from the binder in the parcel.
 */
class AccountManagerResponseCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return new AccountManagerResponse(source);
	}

	@Override
	public Object[] newArray(int size) {
		return new AccountManagerResponse[size];
	}
}
