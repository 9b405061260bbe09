/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters. Any failure,
 * including a null input, returns an empty string.
 */
package com.rallerel.media.report.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util {

    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] result = md.digest(str.getBytes("UTF-8"));
            StringBuilder stringBuilderResult = new StringBuilder(2 * result.length);
            for (byte b : result) {
                // Masking to 0–255 stops negative bytes from printing as ffffff-prefixed hex, and
                // the padding below turns 0x0a into "0a" so each byte gives two digits.
                int i = b & 255;
                if (i < 16) {
                    stringBuilderResult.append("0");
                }
                stringBuilderResult.append(Integer.toHexString(i));
            }
            return stringBuilderResult.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {

        }
        return "";
    }
}
