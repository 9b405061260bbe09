/*
 * Builds request signatures: the parameter names are sorted, each non-null value is appended after
 * its name, the whole string is wrapped in the secret on both sides, hashed with MD5 and rendered
 * as uppercase hex. signRequest and signStringRequest run the same steps for Object and String
 * maps, and both share encryptMD5 and byte2hex as the hashing and formatting stages.
 */
package com.cyvenor.live.tools.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

public class SignUtils {
	public static String signRequest(Map<String,Object> params,String secret) throws IOException {
		// 第一步：把参数名排序
		String[] keys = params.keySet().toArray(new String[0]);
		// Sorting by natural String order makes the result independent of map iteration order, so
		// any verifier must sort the same way.
		Arrays.sort(keys);
		// 第二步：把所有参数名和参数值串在一起
		StringBuilder query = new StringBuilder();
		query.append(secret);
		for (String key : keys) {
			Object value = params.get(key);
			// A null value drops its name too, so a null entry signs the same as an absent key.
			if (value != null) {
				query.append(key).append(value);
			}
		}
		query.append(secret);
		// 第三步：使用MD5加密
		byte[] bytes = encryptMD5(query.toString());
		return byte2hex(bytes);
	}
	
	public static String signStringRequest(Map<String,String> params,String secret) throws IOException {
		// 第一步：把参数名排序
		String[] keys = params.keySet().toArray(new String[0]);
		Arrays.sort(keys);
		
		// 第二步：把所有参数名和参数值串在一起
		StringBuilder query = new StringBuilder();
		query.append(secret);
		for (String key : keys) {
			Object value = params.get(key);
			if (value != null) {
				query.append(key).append(value);
			}
		}
		query.append(secret);
		
		// 第三步：使用MD5加密
		byte[] bytes = encryptMD5(query.toString());

		return byte2hex(bytes);
	}

	/**
	 * MD5 摘要计算(byte)，失败时返回null.
	 * @param src String.
	 */
	public static byte[] encryptMD5(String src) throws IOException{
		MessageDigest md;
		byte[] results = null;
		try {
			md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII values can hash
			// differently where defaults differ.
			results = md.digest(src.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}
	
	/**
	 * 二进制转大写十六进制字符串
	 */
	public static String byte2hex(byte[] bytes) {
		StringBuilder sign = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns a negative byte into 0..255; for example, -1 gives "ff" and
			// is output as "FF", and 10 gives "a", which is padded to "0A".
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sign.append("0");
			}
			sign.append(hex.toUpperCase());
		}
		return sign.toString();
	}
}
