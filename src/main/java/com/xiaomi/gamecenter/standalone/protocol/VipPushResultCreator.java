/*
 * Parcelable.Creator that rebuilds a VipPushResult field by field from a Parcel.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.os.Parcel;
import android.os.Parcelable;

class VipPushResultCreator implements Parcelable.Creator {
	public VipPushResult createVipPushResult(Parcel p) {
		// Fields are read in a fixed order, seven strings and one long, so the writing side must
		// emit them in exactly this order or every later field shifts.
		VipPushResult vipPushResult = new VipPushResult();
		vipPushResult.errCode = p.readString();
		vipPushResult.titleHead = p.readString();
		vipPushResult.title = p.readString();
		vipPushResult.display = p.readString();
		vipPushResult.type = p.readString();
		// intervalTime is the only long, and it sits between type and up.
		vipPushResult.intervalTime = p.readLong();
		vipPushResult.up = p.readString();
		vipPushResult.id = p.readString();
		return vipPushResult;
	}

	public VipPushResult[] newVipPushResultArray(int size) {
		return new VipPushResult[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createVipPushResult(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newVipPushResultArray(size);
	}
}
