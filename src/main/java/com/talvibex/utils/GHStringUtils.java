/*
 * Small text helpers: copying text to the clipboard, formatting a download count for display, and
 * joining a map into brace-wrapped key:value text.
 */
package com.talvibex.utils;

import android.content.ClipboardManager;
import android.content.Context;

import java.util.Map;

public class GHStringUtils {
	/**
	 * 方法摘要：复制内容到剪切板
	 * 
	 * @param content
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses the deprecated setText on ClipboardManager, replacing the current clipboard
		// content.
		cmb.setText(content);
	}

	/**
	 * Counts up to 9999, negatives included, are shown as plain digits. From 10000 to 100000000
	 * the count is shown in ten-thousands with one truncated decimal and 万; for example, 123456
	 * gives 12 and remainder 3456, so "12.3万". Above that it shows > plus whole hundred-millions
	 * and 亿; for example, 250000000 gives ">2亿".
	 */
	public static String getdownloadNum(long download) {
		String downstr = "";
		long thetemp = 0;

		if (download <= 1000) {

			downstr = download + "";

		} else if (download > 1000 && download < 10000) {

			thetemp = download - ((int) (download / 1000)) * 1000;
			thetemp = (int) (thetemp / 100);

			downstr = download + "";

		} else if (download >= 10000 && download <= 100000000) {
			thetemp = (int) (download / 10000);

			thetemp = download - thetemp * 10000;

			int temp = (int) (thetemp / 1000);
			downstr = (int) (download / 10000) + "." + temp + "万";
		} else if (download > 100000000) {
			downstr = ">" + (int) (download / 100000000) + "亿";
		}
		return downstr;
	}

	public static String toJson(Map<String, String> map) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		// Keys and values are written as they are, without quotes or escaping, in the map's
		// iteration order. For example, a=1 and b=2 give {a:1,b:2}.
		for (String key : map.keySet()) {
			buffer.append(key + ":" + map.get(key) + ",");
		}
		// The trailing comma is removed only when an entry was appended, so an empty map yields
		// {}.
		if (!map.isEmpty()) {
			buffer.deleteCharAt(buffer.length() - 1);
		}
		buffer.append("}");
		return buffer.toString();
	}
}
