/*
 * Exception carrying an int code and a Bundle of extras alongside its message; the two-argument
 * constructor delegates to the three-argument one.
 */
package unnamed;

import android.os.Bundle;

public class BundledException extends Exception {
    private int code;
    private Bundle extras;

    public BundledException(int code, String msg) {
        this(code, msg, null);
    }

    public BundledException(int code, String msg, Bundle extras) {

        super(msg);

        this.code = code;
        // A null extras argument is replaced with an empty Bundle, so the extras field is never
        // null.
        if (extras == null) {
            this.extras = new Bundle();
        } else {
            this.extras = extras;
        }
    }
}
