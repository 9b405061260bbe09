/*
 * Computes HMAC-SHA1 of a byte array as 40 lowercase hex characters; a null or empty key, or any
 * other failure, gives an empty string.
 */
package app.crypto;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MacUtils {
    /**
     * Although public, this constructor always throws, so the class is used only through its
     * static method.
     */
    public MacUtils() {
        throw new IllegalAccessError("MACTool class");
    }

    public static String hmacSha1Hex(byte[] value, byte[] keyBytes) {
        try {
            Key secretKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            byte[] text = mac.doFinal(value);
            return HexUtils.toHexString(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
