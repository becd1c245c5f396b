package braneto.net;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the payment SDK's manager (braneto.net.PaymentManager2). The payment service can't
 * be had: logging in to it does nothing, so nothing is ever paid for.
 */
public class PaymentManager2 {
	private static PaymentManager2 instance;

	private PaymentManager2() {
	}

	public static synchronized PaymentManager2 getInstance(Context context) {
		if (instance == null) {
			instance = new PaymentManager2();
		}
		return instance;
	}

	public void login(Activity activity) {
	}
}
