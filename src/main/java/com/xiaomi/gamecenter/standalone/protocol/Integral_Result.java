/*
 * A Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip through CREATOR gives an equal empty object.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A points result; it carries no field.
 */
public class Integral_Result implements Parcelable {
	public static final Parcelable.Creator<Integral_Result> CREATOR = new IntegralResultCreator();

	Integral_Result(Parcel parcel) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
