/*
 * Shows the soft keyboard through a reflective call on the given InputMethodManager; any failure,
 * including a missing method, is only printed, so the caller never learns whether it worked.
 */
package unnamed;

import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

/**
 * Calls the hidden InputMethodManager.showSoftInputUnchecked, which shows the keyboard without a
 * focused view.
 */
public final class ImeUtils {

	public static void showSoftInput(InputMethodManager imm, int flags, ResultReceiver receiver) {
		try {
			InputMethodManager.class.getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class)
					.invoke(imm, flags, receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
