/*
 * Checked exception that carries only a message and is the base for account failures.
 */
package unnamed;

public class AccountException extends Exception {
    public AccountException(String detailMessage) {
        super(detailMessage);
    }
}
