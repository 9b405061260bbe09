/*
 * Caches a GHUserInfo in the "MGHYinfo" preferences file of the host package and reads it back.
 * setUserInfo writes five keys, and clearUserInfo overwrites the same five with empty strings and
 * false. getUserInfo rebuilds a GHUserInfo from those keys. All three methods do nothing when ctx
 * is null or the host package is not found, so a new field must be added to the key set in all
 * three together.
 */
package com.talvibex.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 存放Mghy提供的UserInfo对象到文件中进行缓存
 */

public class GHMghyUtils {
	/**
	 * Read by all three methods. It is a different file from the one GHAccountUtils reads in the
	 * same host package.
	 */
	public static String PREFERENCE_NAME = "MGHYinfo";
	/**
	 * 保存用户信息
	 */
	public static void setUserInfo(Context ctx, GHUserInfo userInfo){
		if (ctx != null) {
			try {
				Context hostContext = ctx.createPackageContext("com.rallerel.imgo.activity", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
				SharedPreferences sp = hostContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("uuid", userInfo.getUuid());
				editor.putString("ticket", userInfo.getTicket());
				editor.putString("userName", userInfo.getUserName());
				editor.putString("nickName", userInfo.getNickName());
				editor.putBoolean("isVip", userInfo.isVip());
				// commit writes synchronously, so a getUserInfo call made right after this one
				// already sees the new values.
				editor.commit();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 清除用户信息
	 */
	public static void clearUserInfo(Context ctx){
		if (ctx != null) {
			try {
				Context hostContext = ctx.createPackageContext("com.rallerel.imgo.activity", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
				SharedPreferences sp = hostContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = sp.edit();
				// Keys are kept with empty values rather than removed. A getUserInfo call after
				// clearing therefore returns an object with empty fields, not null.
				editor.putString("uuid", "");
				editor.putString("ticket", "");
				editor.putString("userName", "");
				editor.putString("nickName", "");
				editor.putBoolean("isVip", false);
				editor.commit();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取用户信息
	 */
	public static GHUserInfo getUserInfo(Context ctx){
		// Stays null, and is returned as null, when ctx is null or the host package lookup throws.
		GHUserInfo userInfo = null;
		if(ctx != null) {
			try {
				Context hostContext = ctx.createPackageContext("com.rallerel.imgo.activity", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
				SharedPreferences sp = hostContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);

				// Each missing key falls back to "" or false, so a file that was never written
				// still yields a non-null object.
				String uuid = sp.getString("uuid", "");
				String ticket = sp.getString("ticket", "");
				String userName = sp.getString("userName", "");
				String nickName = sp.getString("nickName", "");
				boolean isVip = sp.getBoolean("isVip", false);
				// Logs every key present in the file at error level, including keys this class
				// never writes.
				for(String key: sp.getAll().keySet()){
					Log.e("GHMghyUtils", "Key = " + key);
				}
				userInfo = new GHUserInfo();
				userInfo.setUuid(uuid);
				userInfo.setTicket(ticket);
				userInfo.setUserName(userName);
				userInfo.setNickName(nickName);
				userInfo.setVip(isVip);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return userInfo;
	}
}
