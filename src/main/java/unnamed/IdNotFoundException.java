/*
 * Thrown by TelephonyIdProvider when a device or SIM ID cannot be obtained.
 */
package unnamed;

public class IdNotFoundException extends Exception {
    public IdNotFoundException(String message) {
        super(message);
    }
}
