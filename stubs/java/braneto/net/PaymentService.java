package braneto.net;

/**
 * Stand-in for the payment SDK's service type (braneto.net.PaymentService). The app only marks
 * XiaomiAccountManager and PaymentVersionHelper with it and calls none of its members.
 */
public interface PaymentService {
}
