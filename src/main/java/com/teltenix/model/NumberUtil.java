/*
 * Parses int, long and float text with a fallback: null or empty text and any text the JDK parser
 * rejects yield the default, which is 0 unless one is given.
 */
package com.teltenix.model;

import android.text.TextUtils;

public final class NumberUtil {
	
	public static int parseInt(String text) {
		return parseIntOr(text, 0);
	}
	
	/**
	 * For example "42" gives 42, while "4.2", " 42" or "3000000000" (beyond int range) make
	 * Integer.parseInt throw and return defaultValue.
	 */
	public static int parseIntOr(String text, int defaultValue) {
		if (TextUtils.isEmpty(text)) {
			return defaultValue;
		}
		int result = defaultValue;
		try {
			result = Integer.parseInt(text);
		} catch (NumberFormatException ne) {}
		return result;
	}
	
	public static long parseLong(String text) {
		return parseLongOr(text, 0L);
	}
	
	public static long parseLongOr(String text, long defaultValue) {
		if (TextUtils.isEmpty(text)) {
			return defaultValue;
		}
		long result = defaultValue;
		try {
			result = Long.parseLong(text);
		} catch (NumberFormatException ne) {}
		return result;
	}
	
	public static float parseFloat(String text) {
		return parseFloatOr(text, 0.0f);
	}
	
	public static float parseFloatOr(String text, float defaultValue) {
		if (TextUtils.isEmpty(text)) {
			return defaultValue;
		}
		float result = defaultValue;
		try {
			result = Float.parseFloat(text);
		} catch (NumberFormatException ne) {}
		return result;
	}
}
