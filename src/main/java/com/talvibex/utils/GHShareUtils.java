/*
 * Reads and writes single booleans and strings in one private preferences file named GHupdate.
 * Writes use commit(), which is synchronous, so each put is on disk before it returns.
 */
package com.talvibex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class GHShareUtils {

	/**
	 * 保存数据
	 */
	@SuppressLint("CommitPrefEdits")
	public static void put(Context context, String key, boolean object) {
		SharedPreferences.Editor editor = context.getSharedPreferences("GHupdate",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, object);
		editor.commit();
	}

	public static void put(Context context, String key, String object) {
		SharedPreferences.Editor editor = context.getSharedPreferences("GHupdate",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, object);
		editor.commit();
	}

	/**
	 * 读取数据
	 */
	public static boolean isUpdate(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"GHupdate", Context.MODE_PRIVATE);
		// A key that was never stored reads as false.
		return sharedPreferences.getBoolean(key, false);
	}

	/**
	 * 读取数据
	 */
	public static String get(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"GHupdate", Context.MODE_PRIVATE);
		// A missing key reads as an empty string, not null.
		return sharedPreferences.getString(key,"");
	}

}
