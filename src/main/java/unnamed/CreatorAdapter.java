package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that forwards to a ParcelFactory, always passing a null second argument.
 */
class CreatorAdapter
  implements Parcelable.Creator
{
  final ParcelFactory factory;

  public CreatorAdapter(ParcelFactory paramParcelFactory)
  {
    this.factory = paramParcelFactory;
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    ParcelFactory localParcelFactory = this.factory;
    Parcel localParcel = paramParcel;
    return localParcelFactory.create(localParcel, null);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    // Array creation is left entirely to the factory.
    return this.factory.newArray(paramInt);
  }
}
