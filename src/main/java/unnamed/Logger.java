package unnamed;

/**
 * Sink for log messages, optionally with a throwable.
 */
public interface Logger {
    void log(String message);

    void log(String message, Throwable throwable);
}
