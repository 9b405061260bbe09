/*
 * Stand-in for com.tiktok.open.sdk.auth.utils.PKCEUtils (TikTok's open SDK, which no registry
 * this build reaches serves).
 */
package com.tiktok.open.sdk.auth.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** The code verifier and code challenge of PKCE (RFC 7636). */
public class PKCEUtils {

    private static final String UNRESERVED =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";

    /** Length of a verifier; RFC 7636 allows 43 to 128 characters. */
    private static final int VERIFIER_LENGTH = 64;

    private static final SecureRandom RANDOM = new SecureRandom();

    private PKCEUtils() {
    }

    /** A new random code verifier. */
    public static String generateCodeVerifier() {
        StringBuilder sb = new StringBuilder(VERIFIER_LENGTH);
        for (int i = 0; i < VERIFIER_LENGTH; i++) {
            sb.append(UNRESERVED.charAt(RANDOM.nextInt(UNRESERVED.length())));
        }
        return sb.toString();
    }

    /** The S256 challenge of a verifier: base64url of its SHA-256, without padding. */
    public static String generateCodeChallenge(String codeVerifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
