/*
 * Rebuilds GameInfo.ScreenShot objects from a Parcel through their Parcel constructor, and
 * allocates typed arrays of the requested size, as Parcelable unmarshalling requires.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.os.Parcel;
import android.os.Parcelable;

class ScreenShotCreator implements Parcelable.Creator<GameInfo.ScreenShot> {
	@Override
	public GameInfo.ScreenShot createFromParcel(Parcel in) {
		return newScreenShot(in);
	}

	@Override
	public GameInfo.ScreenShot[] newArray(int size) {
		return newScreenShotArray(size);
	}

	public GameInfo.ScreenShot newScreenShot(Parcel in) {
		return new GameInfo.ScreenShot(in);
	}

	public GameInfo.ScreenShot[] newScreenShotArray(int size) {
		// Every slot starts null.
		return new GameInfo.ScreenShot[size];
	}
}
