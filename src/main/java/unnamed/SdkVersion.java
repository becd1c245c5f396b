package unnamed;

import android.os.Build;

/**
 * Helper class for API level and SDK detection.
 */
public class SdkVersion {

    /*Returns the SDK level of the running device*/
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isHoneycombOrLater() {
        // API level 11 is Honeycomb.
        return getSdkVersion() >= 11;
    }

}
