/*
 * Encodes and decodes standard Base64 with a '+' and '/' alphabet and '=' padding, using a
 * 64-character table and a reverse lookup that the static block builds once. Decoding needs a
 * length that is a multiple of 4 and throws IllegalArgumentException for a bad length or
 * character. Encoding pads each result to a multiple of 4 and adds no line breaks.
 */
package unnamed;

public class Base64Codec {
    private static char[] ALPHABET = new char[64];
    private static byte[] DECODE_TABLE;
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    static {
        int i = 0;
        int sourceLetter = 65;
        int destOff = 0;
        while (sourceLetter <= 90) {
            ALPHABET[destOff] = (char) sourceLetter;
            sourceLetter++;
            destOff++;
        }
        int sourceLetter2 = 97;
        while (sourceLetter2 <= 122) {
            ALPHABET[destOff] = (char) sourceLetter2;
            sourceLetter2++;
            destOff++;
        }
        int sourceDigit = 48;
        while (sourceDigit <= 57) {
            ALPHABET[destOff] = (char) sourceDigit;
            sourceDigit++;
            destOff++;
        }
        int destOff2 = destOff + 1;
        ALPHABET[destOff] = '+';
        destOff = destOff2 + 1;
        ALPHABET[destOff2] = '/';
        // The reverse table covers only codes 0–127, and every entry outside the alphabet stays
        // -1, which decode rejects as an illegal character.
        DECODE_TABLE = new byte[128];
        destOff2 = 0;
        while (destOff2 < DECODE_TABLE.length) {
            DECODE_TABLE[destOff2] = (byte) -1;
            destOff2++;
        }
        while (i < 64) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
            i++;
        }
    }

    public static byte[] decode(String s) {
        return decode(s.toCharArray());
    }

    public static byte[] decode(char[] in) {
        return decode(in, 0, in.length);
    }

    public static byte[] decode(char[] in, int iOff, int iLen) {
        int destLen;
        if (iLen % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        while (iLen > 0 && in[(iOff + iLen) - 1] == '=') {
            iLen--;
        }
        // Each four characters give three bytes once padding is stripped. For "TWE=", iLen drops
        // from 4 to 3 and oLen is 9/4 = 2.
        int oLen = (iLen * 3) / 4;
        byte[] out = new byte[oLen];
        int ip = iOff;
        int iEnd = iOff + iLen;
        int opDest = 0;
        while (ip < iEnd) {
            int i0 = ip + 1;
            char i = in[ip];
            int i1 = i0 + 1;
            int i2 = in[i0];
            // A missing third or fourth character in the last group reads as 'A' (value 0), so it
            // adds no bits, and the oLen checks below skip the bytes it would have produced.
            char i3 = i1 < iEnd ? in[i1] : 'A';
            int i4 = i1 + 1;
            char i5 = i4 < iEnd ? in[i4] : 'A';
            ip = i4 + 1;
            if (i > 127 || i2 > 127 || i3 > 127 || i5 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            byte d0 = DECODE_TABLE[i];
            byte d1 = DECODE_TABLE[i2];
            byte d2 = DECODE_TABLE[i3];
            byte d3 = DECODE_TABLE[i5];
            if (d0 < (byte) 0 || d1 < (byte) 0 || d2 < (byte) 0 || d3 < (byte) 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            int op0 = opDest + 1;
            // Tracing "TWE" with T=19, W=22 and E=4: the first byte is (19<<2)|(22>>>4) = 77 and
            // the second is ((22&15)<<4)|(4>>>2) = 97. The third byte is skipped because destLen
            // has reached oLen = 2.
            out[opDest] = (byte) ((d0 << 2) | (d1 >>> 4));
            int o2 = ((d2 & 3) << 6) | d3;
            if (op0 < oLen) {
                destLen = op0 + 1;
                out[op0] = (byte) (((d1 & 15) << 4) | (d2 >>> 2));
            } else {
                destLen = op0;
            }
            if (destLen < oLen) {
                opDest = destLen + 1;
                out[destLen] = (byte) o2;
            } else {
                opDest = destLen;
            }
        }
        return out;
    }

    public static char[] encode(byte[] in) {
        return encode(in, 0, in.length);
    }

    public static char[] encode(byte[] in, int iOff, int iLen) {
        // oDataLen counts the characters that carry data, while the array holds whole groups of
        // four. For 2 input bytes, oDataLen is (8+2)/3 = 3 and the array has 4 slots, so the last
        // slot becomes '='.
        int oDataLen = (iLen * 4 + 2) / 3;
        char[] out = new char[(((iLen + 2) / 3) * 4)];
        int end = iOff + iLen;
        int ip = iOff;
        int op = 0;
        while (ip < end) {
            int i = ip + 1;
            int i0 = in[ip] & 255;
            int i1;
            int i2;
            // Bytes past the end count as 0, so a final group of one or two bytes still gives four
            // indexes. Positions at or beyond oDataLen are then written as '='.
            if (i < end) {
                i1 = i + 1;
                i = in[i] & 255;
            } else {
                i1 = i;
                i = 0;
            }
            if (i1 < end) {
                ip = i1 + 1;
                i2 = in[i1] & 255;
            } else {
                i2 = 0;
                ip = i1;
            }
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i >>> 4);
            int o2 = ((i & 15) << 2) | (i2 >>> 6);
            int o3 = i2 & 63;
            int op2 = op + 1;
            out[op] = ALPHABET[o0];
            op = op2 + 1;
            out[op2] = ALPHABET[o1];
            out[op] = op < oDataLen ? ALPHABET[o2] : '=';
            op++;
            out[op] = op < oDataLen ? ALPHABET[o3] : '=';
            op++;
        }
        return out;
    }
}
