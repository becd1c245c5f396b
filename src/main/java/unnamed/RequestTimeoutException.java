/*
 * Checked exception with a message for requests that exceed their allowed time.
 */
package unnamed;

public class RequestTimeoutException extends Exception {
	public RequestTimeoutException(String message) {
		super(message);
	}
}
