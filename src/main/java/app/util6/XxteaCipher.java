package app.util6;

import android.util.Base64;

/**
 * XXTEA with Base64 text, as the ad SDK sends tokens and reads the encrypted values of its
 * server's responses; the cipher is {@link app.util7.XxteaCipher}.
 */
public final class XxteaCipher {

    /**
     * The key shared with the ad server. The tree carries a placeholder for it, as it does for the
     * device-id key (ad.bidding.DeviceInfo).
     */
    public static final String defaultKey = "ENCRYPTION_KEY_PLACEHOLDER";

    private XxteaCipher() {
    }

    /**
     * Encrypts text with key and returns it as Base64 on one line (it goes into request headers
     * and parameters); null when either is null.
     */
    public static String encryptWithKeyToText(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        byte[] encrypted = app.util7.XxteaCipher.encryptStringWithStringKey(text, key);
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Decrypts Base64 text made by {@link #encryptWithKeyToText}; null when it cannot.
     */
    public static String decryptWithKeyStringToText(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        return app.util7.XxteaCipher.decryptBase64ToStringWithStringKey(text, key);
    }
}
