/*
 * Rebuilds GameInfo.AssetList objects from a Parcel by calling its Parcel constructor, and
 * allocates typed arrays of the requested size, as Android's Parcelable unmarshalling requires.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.os.Parcel;
import android.os.Parcelable;

class AssetListCreator implements Parcelable.Creator<GameInfo.AssetList> {
	@Override
	public GameInfo.AssetList createFromParcel(Parcel in) {
		return newAssetList(in);
	}

	@Override
	public GameInfo.AssetList[] newArray(int size) {
		return newAssetListArray(size);
	}

	public GameInfo.AssetList newAssetList(Parcel in) {
		return new GameInfo.AssetList(in);
	}

	public GameInfo.AssetList[] newAssetListArray(int size) {
		// Every slot starts null.
		return new GameInfo.AssetList[size];
	}
}
