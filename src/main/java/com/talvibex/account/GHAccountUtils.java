/*
 * Checks whether a user is signed in and opens sign-in, both through the host package. isLogin
 * reads a "ticket" value from that package's "MGTVCommon" preferences file. openLogin and
 * openLoginForResult send the same explicit intent to its auth activity.
 */
package com.talvibex.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 单点登录信息获取工具类
 */

public class GHAccountUtils {
	public static String PREFERENCE_NAME = "MGTVCommon";

	/**
	 * Throws NameNotFoundException when the host package is not installed. An absent or empty
	 * ticket returns false.
	 */
	public static boolean isLogin(Context context) throws PackageManager.NameNotFoundException {
		Context hostContext = context.createPackageContext("com.rallerel.imgo.activity", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
		SharedPreferences sp = hostContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
		String ticket = sp.getString("ticket", "");
		return !TextUtils.isEmpty(ticket);
	}

	public static void openLoginForResult(Context context, int requestCode) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.rallerel.imgo.activity", "com.cyvenor.auth.AuthActivity"));
			// The data URI is the bare string "action=login", with no scheme.
			intent.setData(Uri.parse("action=login"));
			((Activity) context).startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			// Any failure is only printed and the call returns quietly. This includes a context
			// that cannot be cast to Activity, or an auth activity that cannot be started.
			e.printStackTrace();
		}
	}

	/**
	 * Sends the same intent as openLoginForResult but asks for no result, so any Context can start
	 * it.
	 */
	public static void openLogin(Context context) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.rallerel.imgo.activity", "com.cyvenor.auth.AuthActivity"));
			intent.setData(Uri.parse("action=login"));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
