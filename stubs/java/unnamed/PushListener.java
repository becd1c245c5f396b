package unnamed;

/**
 * Stand-in for the push-ads SDK's listener interface (unnamed.PushListener): the app registers one
 * with com.xiaomi.miui.pushads.sdk.m and hears its registration id and the pushed messages.
 */
public interface PushListener {
    void onRegistered(long resultCode, String regId);

    void onMessage(PushMessage message);
}
