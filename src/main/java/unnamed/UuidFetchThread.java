/*
 * Background thread that asks RequestLauncher.startSession for a session and stores the first
 * value of the returned pair as the uuid, skipping an empty value or the string "null". Nothing
 * here retries on failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;
import com.xiaomi.gamecenter.standalone.protocol.RequestLauncher;

class UuidFetchThread extends Thread {
    final UserIdentity owner;
    private final Context context;

    UuidFetchThread(UserIdentity owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        String uuid = (String) RequestLauncher.startSession(this.context).first;
        if (!TextUtils.isEmpty(uuid) && !uuid.equalsIgnoreCase("null")) {
            SettingsStore.getInstance().put("uuid", uuid);
            SettingsStore.getInstance().save();
        }
    }
}
