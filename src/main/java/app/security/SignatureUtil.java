package app.security;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * The account server's request protection: a password travels encrypted with the server's RSA
 * public key, and the parameters carry a signature. The key is the account server's and stands
 * nowhere in the app; it is a setting here, the system property {@code account.public.key}
 * (Base64 of the X.509 key), beside {@code backend.host}. Without it no password is sent.
 */
public final class SignatureUtil {

    public static final String PUBLIC_KEY_PROPERTY = "account.public.key";

    private SignatureUtil() {
    }

    /** Base64 of the RSA (PKCS#1) ciphertext of {@code text}; null without a key or on failure. */
    public static String encryptWithPublicKey(String text) {
        String key = System.getProperty(PUBLIC_KEY_PROPERTY);
        if (TextUtils.isEmpty(key) || text == null) {
            return null;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The MD5 (hex) of the parameters sorted by name, as {@code name=value} joined by {@code &}. */
    public static String signParams(Map<String, String> params) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
