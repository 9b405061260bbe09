/*
 * File and storage helpers: recursive size and delete over a directory tree, readable size
 * formatting, external-storage mount checks and the choice of a cache directory. getCacheDirectory
 * tries the app's external cache dir when storage is mounted, then the internal cache dir, then a
 * fixed /data/data path built from the package name. Storage-state and cache-dir lookups catch any
 * Throwable and fall back to not-mounted or null.
 */
package com.rallerel.config.util;

import android.content.Context;
import android.os.Environment;

import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class StorageUtil {

	/**
	 * Deletes regular files at every depth but leaves every directory in place, path itself
	 * included.
	 */
	public static void deleteFileWithoutDir(File path) {
		if (path != null && path.exists()) {
			if (path.isDirectory()) {
				File[] files = path.listFiles();
				// listFiles returns null for a directory it cannot list; both null and empty stop
				// here.
				if (ArrayUtil.isEmpty(files)) {
					return;
				}
				for (File file : files) {
					if (file != null && file.exists()) {
						deleteFileWithoutDir(file);
					}
				}
			} else {
				path.delete();
			}
		}
	}
	
	/**
	 * 外部存储是否已挂载。
	 * 
	 * @return 已挂载返回true，否则或出错时返回false。
	 */
	public static boolean externalStorageAvailable() {
		try {
			ImgoEnvironmentManager.getExternalStorageState3();
			return "mounted".equals(Environment.getExternalStorageState());
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return false;
	}

	public static String formatSize(long size) {
		String sizestr = "0B";
		NumberFormat decimaFormat = new DecimalFormat("#.00");
		// Thresholds are powers of 1024. Example: 1536 is not below 1024, so it is divided by 1024
		// to 1.5, and #.00 always prints two decimals, giving "1.50K"; sizes of 0 or below give
		// "0B".
		if (size < 1024) {
			if (size <= 0) {
				sizestr = "0B";
			} else {
				sizestr = decimaFormat.format((double) size) + "B";
			}
		} else if (size < 1024 * 1024) {
			sizestr = decimaFormat.format((size / 1024d)) + "K";
		} else if (size < 1024 * 1024 * 1024) {
			sizestr = decimaFormat.format((size / (1024d * 1024d))) + "M";
		} else {
			sizestr = decimaFormat.format((size / (1024d * 1024d * 1024d))) + "G";
		}

		if (sizestr.charAt(0) == '.') {
			sizestr = "0" + sizestr;
		}
		return sizestr;
	}

	public static File getCacheDirectory(Context context) {
		return getCacheDirectory(context, true);
	}

	private static File getExternalCacheDir(Context context) {
		File dataDir = null;
		try {
			ImgoContextManager.getExternalCacheDir2();
			dataDir = context.getExternalCacheDir();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		if (dataDir == null) {
			return null;
		}
		// A newly created directory gets an empty .nomedia file; if mkdirs fails, null is returned
		// and getCacheDirectory falls back to internal storage.
		if (!dataDir.exists()) {
			if (!dataDir.mkdirs()) {
				return null;
			} else {
				try {
					new File(dataDir, ".nomedia").createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return dataDir;
	}

	/**
	 * Sums file lengths recursively; directory entries add nothing themselves, and a missing path
	 * or an unlistable directory gives 0.
	 */
	public static long getFileSize(File path) {
		long size = 0L;
		if (path == null || !path.exists()) {
			return size;
		}
		if (path.isDirectory()) {
			File[] files = path.listFiles();
			if (ArrayUtil.isEmpty(files)) {
				return 0L;
			}
			for (File file : files) {
				if (file == null || !file.exists()) {
					continue;
				}
				size += file.isDirectory() ? getFileSize(file) : file.length();
			}
		} else {
			size = path.length();
		}
		return size;
	}

	public static boolean isWritable() {
		try {
			ImgoEnvironmentManager.getExternalStorageState3();
			return "mounted".equals(Environment.getExternalStorageState());
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	public static File getCacheDirectory(Context context, boolean preferExternal) {
		String state;
		try {
			ImgoEnvironmentManager.getExternalStorageState3();
			state = Environment.getExternalStorageState();
		} catch (Throwable e) {
			e.printStackTrace();
			// An empty state never equals MEDIA_MOUNTED, so the external cache is skipped.
			state = "";
		}
		File appCacheDir = preferExternal && Environment.MEDIA_MOUNTED
				.equals(state) ? getExternalCacheDir(context) : null;
		if (appCacheDir == null) {
			appCacheDir = context.getCacheDir();
		}
		if (appCacheDir == null) {
			// Last resort when getCacheDir returns null; the path is only built, not created, so
			// the directory may not exist.
			String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
			appCacheDir = new File(cacheDirPath);
		}
		return appCacheDir;
	}
}
