/*
 * A plain holder of public fields, filled by its users and flattened field by field into a Parcel.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A VIP push entry; written in the order VipPushResultCreator reads it.
 */
public class VipPushResult implements Parcelable {
	public static final Parcelable.Creator CREATOR = new VipPushResultCreator();

	public String errCode;
	public String titleHead;
	public String title;
	public String display;
	public String type;
	public long intervalTime;
	public String up;
	public String id;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is the wire format: five strings, then the long intervalTime, then up and id.
		// Moving a write without changing the creator shifts every later field.
		dest.writeString(errCode);
		dest.writeString(titleHead);
		dest.writeString(title);
		dest.writeString(display);
		dest.writeString(type);
		dest.writeLong(intervalTime);
		dest.writeString(up);
		dest.writeString(id);
	}
}
