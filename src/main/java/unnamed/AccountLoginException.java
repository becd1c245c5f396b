/*
 * Account failure raised by the sign-in calls, carrying only a message.
 */
package unnamed;

public class AccountLoginException extends AccountException {
    public AccountLoginException(String detailMessage) {
        super(detailMessage);
    }
}
