/*
 * Lets Android rebuild Integral_Result objects from a Parcel: createFromParcel and newArray
 * forward to helpers that call the Parcel constructor or allocate a null-filled array of the given
 * size.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.os.Parcel;
import android.os.Parcelable;

class IntegralResultCreator implements Parcelable.Creator<Integral_Result> {
	public Integral_Result createResult(Parcel parcel) {
		return new Integral_Result(parcel);
	}

	public Integral_Result[] newResultArray(int size) {
		return new Integral_Result[size];
	}

	@Override
	public Integral_Result createFromParcel(Parcel source) {
		return createResult(source);
	}

	@Override
	public Integral_Result[] newArray(int size) {
		return newResultArray(size);
	}
}
