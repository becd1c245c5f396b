/*
 * Exception that can carry an int result code together with a cause.
 */
package unnamed;

public class ErrorCodeException extends Exception {
    /**
     * Stays 0 unless the (Throwable, int) constructor is used.
     */
    private int code;

    public ErrorCodeException() {
        
    }

    public ErrorCodeException(String message) {
        super(message);
    }

    public ErrorCodeException(Throwable cause) {
        super(cause);
    }

    public ErrorCodeException(Throwable cause, int resCode) {
        super(cause);

        this.code = resCode;
    }
}
