/*
 * Signs six message fields with DSA. signMessage takes the key strings from loadKeyStrings, puts
 * the fields into a sorted map with buildParams, and sign joins that map into key=value pairs
 * through buildSignContent. sign then encodes the joined text as GBK, parses the private key
 * string as PKCS#8 and returns the signature encoded by Base642. generateKeyPairs and toPublicKey
 * supply the matching pieces for making new keys and reading a public key.
 */
package app.crypto;

import android.text.TextUtils;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import codec.Base642;
import app.util7.Logger2;

public class DsaSigner {
    public static final int KEY_SIZE = 1024;
    public static final String LOG_TAG = "FreeManager";
    public static final String PRIVATE_KEY_NAME = "DSAPrivateKey";
    public static final String PUBLIC_KEY_NAME = "DSAPublicKey";
    public static final String ALGORITHM = "DSA";
    /**
     * The signature covers the GBK bytes of the joined text, so a verifier must encode the same
     * text with GBK; non-ASCII values give different bytes under UTF-8.
     */
    public static final String CHARSET = "GBK";

    /**
     * Every Throwable, including key parsing and encoding errors, becomes an empty string, so a
     * caller sees failure only as an empty result.
     */
    public static String signMessage(String channelId, String msgId, String userId, String openType, String message, String expandParams) {
        try {
            Map<String, String> keyMap = loadKeyStrings();
            String privateKey = keyMap.get(PRIVATE_KEY_NAME);
            Map<String, Object> params = buildParams(channelId, msgId, userId, openType, message, expandParams);
            return sign(privateKey, params);
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    /**
     * Returns both keys as encoded text under PUBLIC_KEY_NAME and PRIVATE_KEY_NAME, logging the
     * public key on each call.
     */
    public static Map<String, String> loadKeyStrings() throws Exception {
        String publicKey = "MIIBtzCCASwGByqGSM44BAEwggEfAoGBAJCw30D7hPhNyX3YslUfJcopbKFzcdy5O3E9nMHRtopCEWNr37psTM3al4cVJQAc7/Hu2DVBrWtgqQ8XDc932tTBd5LEbP1qDwvBT0TSsWu1Kmr7KxE68xlSKyqiM3K/JCJvHAYcw3Cx+8W9nV+FdMLWAyBeDcOVvEEWVhzSHVvbAhUAifDaTusNFSbt+oA0+QKAoj4erbMCgYEAhqPNz0NasiXkr1QlWUEc9Q1TFW/znClYmDLhQfefWou2vtEMLkWsPlG7+oFWFlzxl6IYQB5r6ctjef3rV9fbCQSDpVNZ8pWQOMA48tVlYH7MBhrte/EFAT2EynQuiUaKraG2k7TI2b+hZlGkaIK0LJKhRzNXfEniCqa2Wu28RdsDgYQAAoGAJID1vfQ/l/bJUYRseWRThnoO83BdUWGQMh0gcAigCK2ZAJajUhscEw6OKB6f8TFc4V6TWknuWbSVwvHVetqjgJv1nRCQW8rTkrhdJHtR0eaCEAXH0fhEsqBDRN7TxW/JOKppQS0Vh9CVJG5tb/hfKFGFNwyi5/H3mIJj6c/gJHM=";
        String privateKey = "DSA_PRIVATE_KEY_PLACEHOLDER";
        Logger2.info(LOG_TAG, "publicKey：" + publicKey);
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put(PUBLIC_KEY_NAME, publicKey);
        keyMap.put(PRIVATE_KEY_NAME, privateKey);
        return keyMap;
    }

    /**
     * Makes a fresh 1024-bit pair with a new SecureRandom and returns key objects, not strings,
     * under the same two map keys that loadKeyStrings uses.
     */
    public static Map<String, Key> generateKeyPairs() throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(ALGORITHM);
        keyPairGen.initialize(KEY_SIZE, new SecureRandom());
        KeyPair keyPair = keyPairGen.generateKeyPair();
        DSAPublicKey publicKey = (DSAPublicKey) keyPair.getPublic();
        DSAPrivateKey privateKey = (DSAPrivateKey) keyPair.getPrivate();
        Map<String, Key> keyMap = new HashMap<>();
        keyMap.put(PUBLIC_KEY_NAME, publicKey);
        keyMap.put(PRIVATE_KEY_NAME, privateKey);
        return keyMap;
    }

    /**
     * The decoded bytes must be X.509 SubjectPublicKeyInfo; otherwise KeyFactory throws
     * InvalidKeySpecException.
     */
    public static PublicKey toPublicKey(String key) throws Exception {
        byte[] keyBytes = Base642.decodeString(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    public static PrivateKey toPrivateKey(String key) throws Exception {
        byte[] keyBytes = Base642.decodeString(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }

    public static String sign(String privateKey, Map<String, Object> params) throws Exception {
        String str = buildSignContent(params);
        Logger2.info(LOG_TAG, "stringToSign: " + str);
        // TextUtils.isEmpty also treats null as empty, so a null or empty params map gives an
        // empty signature instead of an exception.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] data = str.getBytes(CHARSET);
        // The JCA name DSA is the standard alias for SHA1withDSA; each signing draws fresh
        // randomness, so the same text signed twice gives different output that still verifies.
        Signature signature = Signature.getInstance("DSA");
        PrivateKey privateK = toPrivateKey(privateKey);
        signature.initSign(privateK);
        signature.update(data);
        byte[] signed = signature.sign();
        String signContent = new String(Base642.encodeToChars(signed));
        Logger2.info(LOG_TAG, "signContent: " + signContent);
        return signContent;
    }

    /**
     * Joins entries in the map's own iteration order, so the caller's map decides the order;
     * StringBuilder writes a null value as the text null.
     */
    public static String buildSignContent(Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (content.length() > 0) {
                content.append("&");
            }
            content.append(entry.getKey());
            content.append("=");
            content.append(entry.getValue());
        }
        return content.toString();
    }

    /**
     * The sorted order yields
     * channelId=..&expandParams=..&message=..&msgId=..&openType=..&userId=.., with message before
     * msgId because 'e' sorts before 's'.
     */
    public static Map<String, Object> buildParams(String channelId, String msgId, String userId, String openType, String message, String expandParams) {
        // TreeMap keeps the keys sorted for the string to sign
        Map<String, Object> headerMap = new TreeMap<>();
        headerMap.put("channelId", channelId);
        headerMap.put("msgId", msgId);
        headerMap.put("userId", userId);
        headerMap.put("openType", openType);
        headerMap.put("message", message);
        headerMap.put("expandParams", expandParams);
        return headerMap;
    }
}
