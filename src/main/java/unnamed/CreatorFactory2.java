/*
 * Wraps the given ParcelFactory in a ParcelCreatorAdapter exposed as a Parcelable.Creator.
 */
package unnamed;

import android.os.Parcelable;

class CreatorFactory2 {
    static Parcelable.Creator newCreator(ParcelFactory factory) {
        return new ParcelCreatorAdapter(factory);
    }
}
