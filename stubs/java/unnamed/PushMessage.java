package unnamed;

/**
 * Stand-in for the push-ads SDK's message type (unnamed.PushMessage); the ad message
 * com.xiaomi.miui.pushads.sdk.j is one.
 */
public interface PushMessage {
}
