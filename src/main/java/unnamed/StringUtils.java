/*
 * Small string helpers: random alphanumeric strings, uppercase SHA-1 hex of the UTF-8 bytes,
 * joining items with a separator, and UTF-8 encoding that falls back to the platform charset.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class StringUtils {
    public static String randomAlphanumeric(int count) {
        // A new Random on each call picks uniformly from 62 characters, and a count of 0 or less
        // yields an empty string.
        Random rand = new Random();
        StringBuffer sb = new StringBuffer();
        String alphanumeric = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < count; i++) {
            sb.append(alphanumeric.charAt(rand.nextInt(alphanumeric.length())));
        }
        return sb.toString();
    }

    /**
     * Returns the digest as uppercase hex; %040X pads to at least 40 digits and drops no leading
     * zeros beyond that width.
     */
    public static String sha1Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(toUtf8Bytes(str));
            return String.format("%1$040X", new BigInteger(1, md.digest()));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null collection gives null, and an empty one gives "".
     */
    public static String join(Collection collection, String separator) {
        return collection == null ? null : join(collection.iterator(), separator);
    }

    public static String join(Iterator iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return first.toString();
        }
        // With two or more items, null items add nothing and a null separator is skipped, so ["a",
        // null, "b"] joined with "," gives "a,,b".
        StringBuffer buf = new StringBuffer(256);
        if (first != null) {
            buf.append(first);
        }
        while (iterator.hasNext()) {
            if (separator != null) {
                buf.append(separator);
            }
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }

    public static byte[] toUtf8Bytes(String str) {
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback is not expected to run.
            return str.getBytes();
        }
    }
}
