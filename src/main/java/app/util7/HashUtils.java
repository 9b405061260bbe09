/*
 * Computes MD5 digests of strings, files and streams and renders them as text: lowercase or
 * uppercase hex, two-digit radix-32, or concatenated signed decimals. The byte-to-text helpers are
 * shared by the digest methods. The string methods differ in charset: md5Utf8Hex and md5HexCharset
 * use UTF-8 and the others the platform default. On failure the methods variously return "", null
 * or the input itself, and md5OfFilePath throws IOException.
 */
package app.util7;

import app.paramcheck.FileIoUtils;
import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算哈希值工具
 */
public class HashUtils {

    //<editor-fold desc="MD5">

    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Utf8Hex(@NonNull String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] input = string.getBytes("UTF-8");
            byte[] result = digest.digest(input);
            StringBuilder strBuilder = new StringBuilder(result.length * 2);
            for (byte b : result) {
                // b & 255 turns the signed byte into 0..255, e.g. -1 becomes 255 ("ff"); values
                // under 16 get a leading "0", so each byte takes two characters and the result is
                // 32.
                int u = b & 255;
                if (u < 16) {
                    strBuilder.append("0");
                }
                strBuilder.append(Integer.toHexString(u));
            }
            return strBuilder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when MD5 or UTF-8 is unavailable.
        return "";
    }

    public static String bytesToHexString(byte[] data) {
        String str = "";
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i] & 255);
            // Integer.toHexString gives one digit below 16, so "0" is prepended: 0x0A becomes
            // "0a". The whole string is upper-cased at the end, which md5OfFile and md5OfStream
            // undo.
            if (hex.length() == 1) {
                str = str + "0" + hex;
            } else {
                str = str + hex;
            }
        }
        return str.toUpperCase();
    }

    public static String bytesToRadixString(byte[] data, int radix) {
        StringBuilder bytebuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // With radix 16, adding 0x100 forces a leading "1" so substring(1) keeps exactly two
            // digits: 0x0A gives "10a", kept as "0a".
            bytebuilder.append(Integer.toString((data[i] & 0xff) +
                    0x100, radix)
                    .substring(1));
        }
        return bytebuilder.toString();
    }

    public static String bytesToUpperHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            int temp = data[i];
            if (temp < 0) {
                // A negative byte plus 256 gives its unsigned value: -16 becomes 240 ("f0").
                temp = temp + 256;
            }
            if (temp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(temp));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 小写 32哈希值（16进制）
     */
    public static String md5Hex(String path) {
        // Hashes the default-charset bytes into 32 lowercase hex digits, padded as in
        // bytesToUpperHex but not upper-cased; returns "" if MD5 is unavailable.
        String str = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(path.getBytes());
            byte[] arr = md.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < arr.length; i++) {
                int number = arr[i];
                if (number < 0) {
                    number = 256 + number;
                }
                if (number < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(number));
            }
            str = sb.toString();
            str = sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
        }
        return str;
    }

    public static String md5OfFilePath(@NonNull String path) throws IOException {
        MessageDigest messagedigest = null;
        FileInputStream fileInputStream = null;
        DigestInputStream digestInputStream = null;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(path);
            digestInputStream = new DigestInputStream(fileInputStream, messagedigest);
            // read the file and update the hash calculation
            byte[] buffer = new byte[256 * 1024];
            // The loop body is empty because DigestInputStream updates the digest on every read;
            // read returns -1 at end of file, which ends the loop.
            while (digestInputStream.read(buffer) > 0)
                ;
            // get the hash value as byte array
            byte[] hash = digestInputStream.getMessageDigest().digest();
            StringBuilder hexString = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                int u = b & 255;
                if (u < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(u));
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm yields null, while a missing or unreadable file throws
            // IOException to the caller.
            return null;

        } finally {
            // The digest stream is closed before the file stream it wraps.
            FileIoUtils.closeQuietly(digestInputStream);
            FileIoUtils.closeQuietly(fileInputStream);
        }
    }

    public static String md5OfFile(File file) {
        BufferedInputStream in = null;
        MessageDigest digest = null;
        try {
            // The digest exists before the file is opened, so if opening or reading fails the
            // method still returns a hash, of the bytes read so far or of none; "" comes back only
            // when MD5 is unavailable.
            digest = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // bytesToHexString upper-cases, so the result is lowered to 32 lowercase digits.
        return (null == digest) ? "" : bytesToHexString(digest.digest()).toLowerCase();
    }

    public static String md5OfStream(InputStream inputStream) {
        BufferedInputStream in = null;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

        } catch (Exception e) {
            // A read failure is printed, and the digest of the bytes read so far is returned.
            e.printStackTrace();

        } finally {
            FileIoUtils.closeQuietly(in);
        }

        return (null == digest) ? "" : bytesToHexString(digest.digest()).toLowerCase();
    }

    public static String md5OfPathUpper(String path) {
        BufferedInputStream in = null;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(path));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Unlike md5OfFile, the uppercase hex is returned as is.
        return (null == digest) ? "" : bytesToHexString(digest.digest());
    }

    public static String md5SignedString(String path) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(path.getBytes());

            byte[] data = md.digest();
            // Each byte is written as a signed decimal with no separator, so {-1, 16} becomes
            // "-116"; the text cannot be split back into bytes.
            return bytesToSignedString(data);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // On a missing MD5 algorithm the input path itself is returned.
            return path;
        }
    }

    public static String md5HexCharset(String path) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(path.getBytes(Charset.forName("UTF-8")));
            return bytesToHexPadded(digest.digest());

        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();

        } //end try/catch

        // Reached only when MD5 is unavailable, so callers may receive null.
        return null;
    }

    public static String bytesToSignedString(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int offset = 0; offset < data.length; offset++) {
            buf.append(data[offset]);
        }
        return buf.toString();
    }

    public static String bytesToHexPadded(byte[] data) {
        StringBuilder di = new StringBuilder();

        for (int i = 0; i < data.length; i++) {
            // & binds tighter than |, so the byte is made unsigned and 0x100 added: 0x0A gives
            // "10a", and substring(1, 3) keeps "0a".
            di.append(Integer.toHexString(0xFF & data[i] | 0x100).substring(1, 3));
        }

        return di.toString();
    }

    /**
     * 32进制 哈希值
     */
    public static String md5Radix32(String path) {
        // Hashes the default-charset bytes and encodes each byte as two radix-32 digits. Adding
        // 0x400 (32 * 32) gives every value an extra leading digit, which substring(1) drops.
        // Returns "" on any exception.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(path.getBytes());
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Byte 0 gives 1024, "100" in radix 32, kept as "00"; byte 0xFF gives 1279, "17v",
                // kept as "7v".
                sb.append(Integer.toString((b & 0xff) + 0x400, 32).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 大写 16哈希值（16进制）
     */
    public static String md5MiddleHex(String path) {
        try {
            // Keeps the middle 16 of the 32 uppercase digits, characters 8 through 23; if
            // md5UpperHex returned "", substring throws and the catch returns "".
            return md5UpperHex(path).substring(8, 24);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 大写 32哈希值（16进制）
     */
    public static String md5UpperHex(String path) {
        // Hashes the default-charset bytes and returns 32 uppercase hex digits, or "" on any
        // exception.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(path.getBytes());
            return bytesToUpperHex(bytes);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String bytesToHexTable(byte[] bytes) {
        StringBuilder str = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // (bytes[i] & 0xf0) >>> 4 picks the high nibble as 0..15 even for negative bytes, then
            // the low nibble follows: 0xA5 gives 'a', '5', lowercase because HEX_DIGITS is.
            str.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            str.append(HEX_DIGITS[(bytes[i] & 0x0f)]);
        }
        return str.toString();
    }
    //</editor-fold>
}
