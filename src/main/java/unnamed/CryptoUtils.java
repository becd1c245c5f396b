/*
 * Converts between text and cipher bytes around one shared crypt step. encrypt takes the text's
 * UTF-8 bytes through encryptBytes and Base64-encodes the result. decrypt reverses this: it
 * Base64-decodes, runs decryptBytes and reads the plain bytes back as UTF-8. Both directions need
 * the same key string, because each asks braneto.net.CryptoUtils.createCipherFromKey for its
 * cipher.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * AES with the MD5 of the key (braneto.net.CryptoUtils' cipher), on bytes or on Base64 text.
 * Failures are thrown unchecked.
 */
public final class CryptoUtils {

	public static String encrypt(String data, String key) {
		return new String(Base64Codec.encode(encryptBytes(data, key)));
	}

	public static String decrypt(String data, String key) {
		try {
			return new String(decryptBytes(Base64Codec.decode(data), key), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] encryptBytes(String data, String key) {
		try {
			return crypt(data.getBytes("UTF-8"), key, Cipher.ENCRYPT_MODE);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] decryptBytes(byte[] data, String key) {
		return crypt(data, key, Cipher.DECRYPT_MODE);
	}

	private static byte[] crypt(byte[] data, String key, int mode) {
		try {
			// A new cipher is made and finished with doFinal on the whole array on every call, so
			// calls share no cipher state; any GeneralSecurityException from building or running
			// it comes out as IllegalStateException.
			return braneto.net.CryptoUtils.createCipherFromKey(key, mode).doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
