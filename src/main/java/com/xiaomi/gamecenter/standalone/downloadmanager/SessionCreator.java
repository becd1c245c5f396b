/*
 * Parcelable.Creator that rebuilds OperationSession objects through their Parcel constructor and
 * allocates typed arrays of a given size.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.os.Parcel;
import android.os.Parcelable;

class SessionCreator implements Parcelable.Creator<OperationSession> {

    @Override
    public OperationSession createFromParcel(Parcel source) {
        return new OperationSession(source);
    }

    @Override
    public OperationSession[] newArray(int size) {
        return new OperationSession[size];
    }

}
