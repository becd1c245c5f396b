/*
 * Formats the current moment with a new SimpleDateFormat on each call, so callers never share that
 * class, which is not thread-safe; HH gives a 24-hour clock.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The current date and time as text, in the device's time zone.
 */
public final class TimeUtils {

	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
