package app.util6;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Message digests as lowercase hex.
 */
public final class DigestUtils {

    private DigestUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes of text, 32 lowercase hex characters; "" for null.
     */
    public static String md5HexUtf8(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
