/*
 * Parcelable.Creator that rebuilds Upgrade_Result objects from a Parcel, so an upgrade result can
 * travel in an Intent extra as UpgradeCheckTask sends it.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.os.Parcel;
import android.os.Parcelable;

class UpgradeResultCreator implements Parcelable.Creator {
	public Upgrade_Result createUpgradeResult(Parcel p) {
		return new Upgrade_Result(p);
	}

	public Upgrade_Result[] newUpgradeResultArray(int size) {
		return new Upgrade_Result[size];
	}

	/**
	 * The untyped interface methods forward to the typed helpers above.
	 */
	@Override
	public Object createFromParcel(Parcel source) {
		return createUpgradeResult(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newUpgradeResultArray(size);
	}
}
