/*
 * Adapts a ParcelFactory to Parcelable.Creator, creating each object with a null second argument
 * and delegating array allocation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

class CreatorAdapter
  implements Parcelable.Creator
{
  final ParcelFactory factory;

  public CreatorAdapter(ParcelFactory factory)
  {
    this.factory = factory;
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return this.factory.create(parcel, null);
  }

  @Override
  public Object[] newArray(int size)
  {
    return this.factory.newArray(size);
  }
}
