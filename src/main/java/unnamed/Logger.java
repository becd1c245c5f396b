package unnamed;

/**
 * Sink for log messages, optionally with a throwable; GameLog sends each call to every registered
 * logger.
 */
public interface Logger {
    void log(String message);

    void log(String message, Throwable throwable);

    void debug(String tag, String message);

    void info(String tag, String message);

    void error(String tag, String message, Throwable throwable);

    void warn(String tag, String message);
}
