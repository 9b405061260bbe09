/*
 * Answers whether a game is installed, downloaded or still needs downloading, and then starts or
 * installs it. Three lists of installed packages are built from PackageManager on first request
 * and kept in static fields until clear() resets them, so a caller that installs or removes a
 * package must call clear() before the lists reflect the change. getDownLoadState checks the
 * package-name list first. It then calls checkNative, which looks in the APK directory for a file
 * named by the MD5 of the game's download URL. doInstall looks up that same file name before
 * handing it to the system installer.
 */
package com.talvibex.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHPInfo;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.download.GHDownloadManager;
import com.talvibex.param.GameHallContacts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GHPackageUtils {
	/**
	 * These three caches are filled lazily by the getters below. Null means not yet built, and
	 * clear() sets all three back to null.
	 */
	private static List<GHPInfo> list_packageInfo = null;
	private static List<String> list_packagesName = null;
	private static List<String> lsit_packageName_MD5 = null;
	private static GHDownloadManager downloadManager;
	/**
	 * Directory of downloaded APKs. Full paths are built as path plus file name with no separator
	 * added, so the trailing separator has to be part of path itself.
	 */
	public static String path = GameHallContacts.APKPATH;

	/**
	 * 获取手机中安装的应用信息
	 */
	public static List<GHPInfo> getPackages(Context context) {

		// The list is built once. Later calls return the same list object even if apps have since
		// been installed or removed.
		if (list_packageInfo == null) {

			PackageManager pm = context.getPackageManager();
			List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
			list_packageInfo = new ArrayList<GHPInfo>();
			for (int i = 0; i < packageInfos.size(); i++) {
				PackageInfo p = packageInfos.get(i);
				String packagename = p.packageName;
				String versionname = p.versionName;
				int versioncode = p.versionCode;
				GHPInfo packageinfo = new GHPInfo();
				packageinfo.setPackageName(packagename);
				packageinfo.setVersionCode(versioncode);
				packageinfo.setVersionName(versionname);
				list_packageInfo.add(packageinfo);
			}
		}
		return list_packageInfo;
	}

	public static void clear() {

		list_packagesName = null;
		list_packageInfo = null;
		lsit_packageName_MD5 = null;
	}

	/**
	 * 获取手机中安装的应用包名（不含本应用）
	 */
	public static List<String> getPackagesName(Context context) {

		if (list_packagesName == null) {
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
			list_packagesName = new ArrayList<String>();
			for (int i = 0; i < packageInfos.size(); i++) {
				String packagename = packageInfos.get(i).packageName;
				// The app's own package is left out, so it never reports itself as an installed
				// game.
				if (!packagename.equals(context.getPackageName())) {
					list_packagesName.add(packagename);
				}
			}
		}
		return list_packagesName;
	}

	/**
	 * 获取手机中安装的应用包名的MD5
	 */
	public static List<String> getPackagesNameFromMD5(Context context) {

		// Holds the MD5 of every package name, the app's own included, in the order PackageManager
		// returns them.
		if (lsit_packageName_MD5 == null) {
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
			lsit_packageName_MD5 = new ArrayList<String>();
			for (int i = 0; i < packageInfos.size(); i++) {
				String packagename = packageInfos.get(i).packageName;
				packagename = GHMd5Utils.md5(packagename);
				lsit_packageName_MD5.add(packagename);
			}
		}
		return lsit_packageName_MD5;
	}

	/**
	 * 检查文件的下载信息
	 */
	private static GHDownloadInfo checkDownloadInfoFromDB(GHGameInfo info) {
		// Returns the first stored download whose URL equals the game's app URL. Records with an
		// empty URL are skipped, and an empty list or no match gives null.
		List<GHDownloadInfo> gameDownloadInfos = downloadManager
				.getDownloadInfoList();

		if (gameDownloadInfos.size() >= 1) {
			for (int i = 0; i < gameDownloadInfos.size(); i++) {
				GHDownloadInfo downloadInfo = gameDownloadInfos.get(i);
				String apkurl = downloadInfo.getDownloadUrl();
				if (!TextUtils.isEmpty(apkurl)) {
					String theGameUrl = info.getAppUrl();
					if (apkurl.equals(theGameUrl)) {
						return downloadInfo;
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * 获取应用的安装状态
	 */
	public static String getDownLoadState(Context context, GHGameInfo info) {
		List<String> listPackagesNames = GHPackageUtils
				.getPackagesName(context);
		if (listPackagesNames != null) {

			// An installed package takes priority over a local APK, so an installed game shows the
			// open label even while its APK is still on disk.
			if (listPackagesNames.contains(info.getPackageName())) {
				return "打  开";
			}
		}

		// For a game that is not installed, a complete local APK gives the install label and
		// anything else gives the download label.
		boolean bool = GHPackageUtils.checkNative(info);
		if (bool == true) {
			return "安  装";
		} else {
			return "下  载";
		}
	}

	/**
	 * 检查本地是否有完整的安装包
	 */
	public static boolean checkNative(GHGameInfo info) {
		boolean bool = false;
		File f = new File(path);
		// listFiles() returns null when the directory does not exist
		File[] files = f.listFiles();
		if (files == null || files.length <= 0) {
			return bool;
		}
		for (File file : files) {
			if (!file.exists()) {
				continue;
			}
			if (!file.isFile()) {
				continue;
			}

			long length = file.length();
			// Downloads are saved as MD5(app URL).apk, so the file name is matched rather than the
			// package name. A file at least getGameSize() bytes long counts as complete, and a
			// shorter one as partial.
			String s = GHMd5Utils.md5(info.getAppUrl());
			String gamename = s + ".apk";
			if (file.getName().equals(gamename)) {
				if (length >= info.getGameSize()) {
					bool = true;
					return true;
				}
			}
		}
		return bool;
	}

	/**
	 * 启动应用
	 */
	public static void doStartApplicationWithPackageName(Context context,
			String packageName) {

		PackageInfo packagetemp = null;
		try {
			packagetemp = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// For a package that is not installed, the NameNotFoundException is printed and the method
		// returns here without starting anything.
		if (packagetemp == null)
			return;

		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packagetemp.packageName);

		List<ResolveInfo> resolveinfoList = context.getPackageManager()
				.queryIntentActivities(resolveIntent, 0);

		// Only the first launcher activity found is started. A package with no launcher activity
		// is ignored without any message.
		ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null
				: resolveinfoList.iterator().next();
		if (resolveinfo != null) {
			String packageName_ = resolveinfo.activityInfo.packageName;
			String className = resolveinfo.activityInfo.name;
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK allows the activity to be started from a non-Activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ComponentName cn = new ComponentName(packageName_, className);
			intent.setComponent(cn);
			context.startActivity(intent);
		}
	}

	/**
	 * 被动安装
	 */
	public static void doInstall(Context context, GHGameInfo info) {
		if (info != null) {

			String packName = GHMd5Utils.md5(info.getAppUrl()) + ".apk";
			String str_path = GHPackageUtils.path + packName;
			File apk = new File(str_path);
			long downLoaded = apk.length();
			long size_max = info.getSize();

			// Unlike checkNative, installing requires the file length to equal getSize() exactly.
			// A missing file has length 0, so it also gets the damaged-package toast unless the
			// expected size is 0.
			if (downLoaded != size_max) {
				Toast.makeText(context, "安装包损坏，请重新下载", Toast.LENGTH_LONG).show();
			} else {

				// The install is reported before the installer opens, so it is counted even if the
				// user then cancels.
				GHStatistics.recordInstall(context, info);

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(
						Uri.parse("file://" + path
								+ GHMd5Utils.md5(info.getAppUrl()) + ".apk"),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		}
	}
}
