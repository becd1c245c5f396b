/*
 * Contract for building an object from an Android Parcel with a given class loader, and for making
 * an array of a given size.
 */
package unnamed;

import android.os.Parcel;

public interface ParcelFactory
{
  public abstract Object create(Parcel parcel, ClassLoader  loader);

  public abstract Object[] newArray(int size);

}
