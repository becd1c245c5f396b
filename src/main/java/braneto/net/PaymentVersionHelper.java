/*
 * Reads the payment_version meta-data value from the app's own manifest entry.
 */
package braneto.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

class PaymentVersionHelper implements PaymentService {
    private PaymentManager2 paymentManager;

    public PaymentVersionHelper(Context context) {
        this.paymentManager = PaymentManager2.getInstance(context);
    }

    public static String getPaymentVersion(Context context) {
        String value = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // A missing key gives null, while NameNotFoundException gives an empty string.
            value = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("payment_version");
        } catch (PackageManager.NameNotFoundException e) {
            if (TextUtils.isEmpty(null)) {
                return "";
            }
        }
        return value;
    }
}
