/*
 * Encrypts and decrypts with XXTEA, using hex text for ciphertext and keys. The byte methods pack
 * data into little-endian words with bytesToInts, run encryptInts or decryptInts, and unpack the
 * result with intsToBytes. Encryption appends the plaintext length as a final word, and decryption
 * reads it back to strip the zero padding. Bad hex, empty input or an implausible length word all
 * end in null.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Xxtea {
    /**
     * XXTEA's round constant held as a signed int; the sums wrap modulo 2^32, which the algorithm
     * relies on.
     */
    private static final int DELTA = -1640531527;

    public static String decryptString(String sourceString, String key) {
        // key.getBytes uses the platform default charset, so one key string can give different key
        // bytes on platforms with different defaults.
        return decryptToString(sourceString, "UTF-8", HexUtils.toHexString(key.getBytes()));
    }

    public static String encryptString(String sourceString, String key) {
        return encryptToHex(sourceString, "UTF-8", HexUtils.toHexString(key.getBytes()));
    }

    public static String decryptToString(String sourceHex, String charset, String keyHex) {
        if (sourceHex != null && charset != null && keyHex != null) {
            byte[] source = HexUtils.hexToBytes(sourceHex);
            byte[] key = HexUtils.hexToBytes(keyHex);
            byte[] result = decryptBytes(source, key);
            if (result == null) {
                return null;
            }
            try {
                String str = new String(result, charset);
                return str;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String encryptToHex(String sourceString, String charset, String keyHex) {
        if (sourceString != null && charset != null && keyHex != null) {
            try {
                byte[] source = sourceString.getBytes(charset);
                byte[] key = HexUtils.hexToBytes(keyHex);
                byte[] result = encryptBytes(source, key);
                if (result == null) {
                    return null;
                }
                String str = HexUtils.toHexString(result);
                return str;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static byte[] decryptBytes(byte[] bytesSource, byte[] bytesKey) {
        if (bytesSource == null || bytesSource.length == 0 || bytesKey == null) {
            return null;
        }
        int[] src = bytesToInts(bytesSource, false);
        int[] key = bytesToInts(bytesKey, false);
        int[] v = decryptInts(src, key);
        // The last word holds the original length; intsToBytes rejects a length that is zero,
        // negative or beyond the buffer, as a wrong key or damaged input can produce.
        byte[] result = intsToBytes(v, true);
        return result;
    }

    public static byte[] encryptBytes(byte[] bytesSource, byte[] bytesKey) {
        if (bytesSource == null || bytesSource.length == 0 || bytesKey == null) {
            return null;
        }
        // The output is the data rounded up to whole words plus one length word, so 5 bytes give 3
        // ints, which is 12 bytes or 24 hex characters.
        int[] src = bytesToInts(bytesSource, true);
        int[] key = bytesToInts(bytesKey, false);
        int[] v = encryptInts(src, key);
        byte[] result = intsToBytes(v, false);
        return result;
    }

    // XXTEA block decryption in place
    public static int[] decryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        // Fewer than two words come back unchanged; encryptBytes always supplies at least two, one
        // data word and the length word.
        if (n < 1) {
            return v;
        }
        // A short key is zero-padded into a new four-word array, leaving the caller's array
        // untouched; a longer key has only its first four words read, since the index (p & 3) ^ e
        // stays within 0 to 3.
        if (k.length < 4) {
            int[] temp = new int[4];
            System.arraycopy(k, 0, temp, 0, k.length);
            k = temp;
        }
        int z = v[n];
        int y = v[0];
        int p;
        // The round count is 6 + 52 / words, so 3 words give 23 rounds. sum starts at that count
        // times DELTA, wrapping, and steps back to zero, undoing the encryption rounds in reverse.
        for (int sum = (52 / (n + 1) + 6) * DELTA; sum != 0; sum -= DELTA) {
            int e = (sum >>> 2) & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] - (((y ^ sum) + (z ^ k[(p & 3) ^ e])) ^ (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))));
                v[p] = y;
            }
            z = v[n];
            // The loop leaves p at 0, so v[0] uses the same key word as encryption's first step.
            y = v[0] - (((y ^ sum) + (k[e ^ (p & 3)] ^ z)) ^ (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))));
            v[0] = y;
        }
        return v;
    }

    // XXTEA block encryption in place
    public static int[] encryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        if (k.length < 4) {
            int[] temp = new int[4];
            System.arraycopy(k, 0, temp, 0, k.length);
            k = temp;
        }
        int z = v[n];
        int y = v[0];
        int q = 6 + 52 / (n + 1);
        int sum = 0;
        while (q-- > 0) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] + ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ k[(p & 3) ^ e])));
                v[p] = z;
            }
            y = v[0];
            z = v[n] + ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((y ^ sum) + (z ^ k[e ^ (p & 3)])));
            v[n] = z;
        }
        return v;
    }

    /**
     * Unpacks little-endian: byte i is bits (i & 3) * 8 of word i / 4, so word 0x04030201 gives
     * bytes 1, 2, 3, 4. With hasCount set, the last word sets how many bytes to keep.
     */
    public static byte[] intsToBytes(int[] src, boolean hasCount) {
        int n = src.length << 2;
        if (hasCount) {
            int m = src[src.length - 1];
            if (m > n || m <= 0) {
                return null;
            }
            n = m;
        }
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = (byte) ((src[i >>> 2] >>> ((i & 3) << 3)) & 255);
        }
        return bytes;
    }

    public static int[] bytesToInts(byte[] src, boolean includeLength) {
        // The word count is the byte count divided by 4 and rounded up; the unused high bytes of
        // the last word stay zero.
        int len = (src.length & 3) == 0 ? src.length >>> 2 : (src.length >>> 2) + 1;
        int[] ints = (includeLength ? new int[len + 1] : new int[len]);
        for (int i = 0; i < src.length; i++) {
            ints[i >>> 2] = ints[i >>> 2] | ((src[i] & 255) << ((i & 3) << 3));
        }
        if (includeLength) {
            ints[ints.length - 1] = src.length;
            return ints;
        }
        return ints;
    }

    /**
     * Unlike MacUtils, the key spec is built outside any try, so a null or empty key throws
     * IllegalArgumentException to the caller; null is returned only when HmacSHA1 is unavailable.
     */
    public static String hmacSha1Hex(byte[] value, byte[] keyBytes) {
        Mac mac;
        Key secretKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        try {
            mac = Mac.getInstance(secretKey.getAlgorithm());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            mac = null;
        }
        if (mac != null) {
            try {
                mac.init(secretKey);
            } catch (InvalidKeyException e2) {
                e2.printStackTrace();
            }
        }
        if (mac != null) {
            byte[] text = mac.doFinal(value);
            return HexUtils.toHexString(text);
        }
        return null;
    }
}
