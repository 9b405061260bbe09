/*
 * Returns the MD5 of a string's bytes in the platform default charset as 32 lowercase hex digits.
 */
package com.talvibex.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 * 
 * 
 */
public class GHMd5Utils {

	/**
	 * 对传进来的字符串进行md5加密并转成32位,不足32位在最前面补0
	 * 
	 * @param str
	 */
	public static String md5(String str) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("md5").digest(str.getBytes());
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("\u00fb\ufffd\ufffdmd5\ufffd\ufffd\ufffd\ufffd\u3de8\ufffd\ufffd");
		}
		// BigInteger drops leading zero digits, e.g. a digest starting with byte 0x0a gives 31
		// digits, so one 0 is prepended.
		String md5Str = new BigInteger(1, digest).toString(16);
		int padding = 32 - md5Str.length();
		for (int i = 0; i < padding; i++) {
			md5Str = "0" + md5Str;
		}
		return md5Str;
	}

}
