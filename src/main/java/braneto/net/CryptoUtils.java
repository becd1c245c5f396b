/*
 * Static helpers for hashing, request signing and string encryption. signRequest joins its parts
 * with '&' and hashes the result with sha1Base64. encrypt and decrypt derive a 16-byte AES key
 * from the MD5 of a string and build the cipher with createAesCipher; the WithCipher methods then
 * turn text into Base64 ciphertext and back. Base64 flag 2 is NO_WRAP and 8 is URL_SAFE, and
 * cipher modes 1 and 2 are Cipher.ENCRYPT_MODE and DECRYPT_MODE.
 */
package braneto.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static String sha1Base64(String data) {
        try {
            // Hashes the UTF-8 bytes and encodes the digest as single-line Base64; either checked
            // exception is printed and then turned into an IllegalStateException.
            return Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(data.getBytes("UTF-8")), 2);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        throw new IllegalStateException("failed to SHA1");
    }

    public static String decrypt(String key, String data) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        return decryptWithCipher(createCipherFromKey(key, 2), data, null);
    }

    public static String signRequest(String method, String uri, Map<String, String> params, String key) {
        boolean isFirst = true;
        if (TextUtils.isEmpty(key)) {
            throw new InvalidParameterException("security is not nullable");
        }
        List<String> paramList = new ArrayList();
        if (method != null) {
            paramList.add(method.toUpperCase());
        }
        if (uri != null) {
            paramList.add(Uri.parse(uri).getEncodedPath());
        }
        if (!(params == null || params.isEmpty())) {
            // TreeMap orders the entries by key, so the same params always produce the same string
            // whatever order the caller's map uses.
            for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
                paramList.add(String.format("%s=%s", new Object[]{param.getKey(), param.getValue()}));
            }
        }
        paramList.add(key);
        StringBuilder builder = new StringBuilder();
        for (String item : paramList) {
            if (!isFirst) {
                builder.append('&');
            }
            builder.append(item);
            isFirst = false;
        }
        return sha1Base64(builder.toString());
    }

    public static String decryptWithCipher(Cipher cipher, String data, String charsetName) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        if (charsetName == null) {
            charsetName = "UTF-8";
        }
        // Input must be NO_WRAP Base64 text like that produced by encryptWithCipher; the decrypted
        // bytes are decoded with the same charset, UTF-8 by default.
        byte[] decodedData = Base64.decode(data.getBytes(charsetName), 2);
        return new String(cipher.doFinal(decodedData), charsetName);
    }

    public static Cipher createCipherFromKey(String key, int mode) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        if (md != null) {
            // MD5 always yields 16 bytes, so the AES key is always 128 bits; key.getBytes uses the
            // platform default charset, unlike the UTF-8 used for the data.
            return createAesCipher(md.digest(key.getBytes()), mode);
        }
        throw new IllegalStateException("failed to init MD5");
    }

    public static Cipher createAesCipher(byte[] key, int mode) {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, keySpec);
            return cipher;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (InvalidKeyException e3) {
            e3.printStackTrace();
        }
        throw new IllegalStateException("failed to init AES cipher");
    }

    public static String sha1Base64Short(String input) {
        try {
            // Uses URL_SAFE without NO_WRAP. A 20-byte SHA-1 encodes to 28 characters, so no line
            // break appears before the first 16 characters are kept.
            return Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(input.getBytes()), 8).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("failed to init SHA1 digest");
        }
    }

    public static String encrypt(String content, String data) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        return encryptWithCipher(createCipherFromKey(content, 1), data, null);
    }

    public static String encryptWithCipher(Cipher cipher, String data, String charsetName) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        if (charsetName == null) {
            charsetName = "UTF-8";
        }
        return Base64.encodeToString(cipher.doFinal(data.getBytes(charsetName)), 2);
    }
}
