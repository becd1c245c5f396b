/*
 * Checked exception with a message for initialization failures.
 */
package unnamed;

public class InitException extends Exception {
    public InitException(String message) {
        super(message);
    }
}
