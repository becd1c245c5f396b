package unnamed;

/**
 * Stand-in for the push SDK's starter (unnamed.PushStarter). The push connection itself is
 * com.xiaomi.push.service.XMPushService, started with a context by NetworkStatusReceiver; there is
 * nothing to start without one, so start() does nothing here.
 */
public class PushStarter {
    public static void start() {
    }
}
