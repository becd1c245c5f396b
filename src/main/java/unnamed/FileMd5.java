/*
 * Computes the MD5 of a file's contents, read in 4096-byte chunks, and returns it as 32 lowercase
 * hex characters.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5 {

	public static String digestFile(File file) throws IOException,
			NoSuchAlgorithmException {
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.reset();
		{
			byte[] bytes = new byte[4096];
			int nRead = 0;
			while ((nRead = raf.read(bytes)) != -1) {
				md.update(bytes, 0, nRead);
			}
		}
		raf.close();
		StringBuffer md5StrBuff = new StringBuffer();
		byte[] b = md.digest();
		// Each signed byte is shifted into 0..255 and padded to two digits, e.g. -1 becomes 255
		// and prints ff, while 10 prints 0a rather than a.
		for (int i = 0; i < b.length; i++) {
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

}
