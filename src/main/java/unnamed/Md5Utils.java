/*
 * Computes MD5 digests of byte arrays, as the raw 16 bytes or as 32 lowercase hex characters. Both
 * methods return null for a null array or when MD5 is unavailable.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

	public static byte[] digest(byte[] array) {
		byte[] retArray = null;
		if (array != null) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(array);
				retArray = md.digest();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return retArray;
	}

	public static String digestHex(byte[] array) {
		try {
			if (array != null) {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(array);
				StringBuffer md5StrBuff = new StringBuffer();
				byte[] b = md.digest();
				for (int i = 0; i < b.length; i++) {
					// Each signed byte is shifted into 0..255 and padded to two digits, e.g. -1
					// becomes 255 and prints ff, while 5 prints 05.
					int value = b[i];
					if (value < 0) {
						value += 256;
					}
					if (value < 16) {
						md5StrBuff.append("0");
					}
					md5StrBuff.append(Integer.toHexString(value));
				}
				return md5StrBuff.toString();
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

}
