/*
 * One process-wide instance over a private preferences file; clear() removes every key in that
 * file at once.
 */
package braneto.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The service tokens kept for the account, in their own preferences file; a logout wipes them.
 */
class TokenStore {
    private static TokenStore instance;
    private final SharedPreferences prefs;

    private TokenStore(Context context) {
        this.prefs = context.getSharedPreferences("service_tokens", Context.MODE_PRIVATE);
    }

    static synchronized TokenStore getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the static instance does not keep the caller's
            // Activity alive.
            instance = new TokenStore(context.getApplicationContext());
        }
        return instance;
    }

    void clear() {
        // commit() writes synchronously, so the tokens are gone from disk when clear() returns.
        this.prefs.edit().clear().commit();
    }
}
