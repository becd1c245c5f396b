/*
 * Checked exception with a message for an invalid state.
 */
package unnamed;

public class StateException extends Exception {
	public StateException(String message) {
		super(message);
	}
}
