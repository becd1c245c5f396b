/*
 * Adapts a ParcelFactory to Android's Parcelable creator interface by forwarding object reads and
 * array creation to it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreatorAdapter implements Parcelable.ClassLoaderCreator {
	
	private final ParcelFactory delegate;

	public ParcelCreatorAdapter(ParcelFactory delegate) {
		this.delegate = delegate;
	}

	/**
	 * When no class loader is supplied, null is passed on to the factory.
	 */
	public Object createFromParcel(Parcel parcel) {
		return this.delegate.create(parcel, null);
	}

	public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
		return this.delegate.create(parcel, classLoader);
	}

	public Object[] newArray(int size) {
		return this.delegate.newArray(size);
	}
	
}
