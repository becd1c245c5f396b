/*
 * Receives result codes from the two login threads, and is called on their worker threads.
 */
package unnamed;

import android.content.Context;

public interface LoginCallback {
    void onAppMarketResult(int code, String userId, String serviceToken, String securityKey);

    void onGameCenterResult(Context context, int code, String miuid, String fuid);
}
