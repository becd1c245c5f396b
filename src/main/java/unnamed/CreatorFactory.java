/*
 * Builds a Parcelable.Creator for a ParcelFactory; the returned object is a CreatorAdapter on
 * every SDK level.
 */
package unnamed;

import android.os.Build;
import android.os.Parcelable;

public class CreatorFactory
{
  public static Parcelable.Creator createCreator(ParcelFactory paramParcelFactory)
  {
    if (Build.VERSION.SDK_INT >= 13)
      CreatorFactory2.newCreator(paramParcelFactory);
    return new CreatorAdapter(paramParcelFactory);
  }
}
