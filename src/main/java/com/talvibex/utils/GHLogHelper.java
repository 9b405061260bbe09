/*
 * Prints debug lines to standard output, either gated by GameHallContacts.LOGMODE or always. It
 * also appends timestamped lines to hourly text files inside per-day folders under appLOG/Log on
 * external storage. Before each file write, deleteLog prunes old day folders. Pruning only happens
 * when the Log folder holds more than seven entries; it then deletes those last modified over
 * seven days ago. Any exception during a file write is printed and swallowed, so logging never
 * throws to the caller.
 */
package com.talvibex.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.talvibex.param.GameHallContacts;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Log打印
 * 
 * 
 */
public class GHLogHelper {

	private final static boolean LOG_OUT_FILE = false;
	private final static boolean LOG_LOAD_SERVICE = false;
	private final static String LOG_TAG = "LogHelper>---Hand>---";
	
	public static void out(Object head, Object body) {
		if (GameHallContacts.LOGMODE) {
			System.out.println(LOG_TAG + "====" + head + body);
		}
	}

	public static void outLogAll(Object head, Object body) {
		System.out.println(LOG_TAG + head + body);
	}

	/**
	 * Two-digit hour of the latest write, used as the log file name; reset whenever the current
	 * hour differs.
	 */
	private static String hour;

	public static void outLogToFile(String str) {
		BufferedWriter bfw = null;
		File fLog = null;
		try {
			Date time = new Date();
			SimpleDateFormat date_sdf = new SimpleDateFormat("yyyy-MM-dd",
					Locale.getDefault());
			String date_str = date_sdf.format(time);
			String root = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/appLOG";
			if (TextUtils.isEmpty(root)) {
				return;
			}
			String LogPath = root + File.separator + "Log";
			// 删除
			deleteLog(LogPath);

			// One folder per day, named in yyyy-MM-dd form.
			File fLogDir = new File(LogPath, date_str);
			if (!fLogDir.exists()) {
				fLogDir.mkdirs();
			}
			// 获取时分秒
			date_sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH",Locale.getDefault());
			if(TextUtils.isEmpty(hour) || !hour.equals(sdf2.format(time))){
				hour = sdf2.format(time);
			}
			// e.g. a write at 14:05 goes to 14.txt inside that day's folder.
			String fileLog = fLogDir.getAbsolutePath().toString()
					+ File.separator + hour + ".txt";
			fLog = new File(fileLog);
			if (!fLog.exists()) {
				System.out.println(fileLog);
				fLog.createNewFile();
			}
			// Append mode keeps earlier lines written in the same hour.
			bfw = new BufferedWriter(new FileWriter(fileLog, true));
			String time1 = date_sdf.format(time);
			bfw.write(LOG_TAG + time1 + "========>" + str);
			bfw.newLine();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bfw != null)
					bfw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除Log
	 * 
	 * @param log
	 */
	private static void deleteLog(String log) {

		List<File> logs = getLogFiles(log);// 获取Log
		long currtime = System.currentTimeMillis();
		if (logs != null && logs.size() >= 0) {
			for (File file : logs) {
				// 当前时间-file的时间 > 设置的时间
				long v = (currtime - file.lastModified()) / 1000;
				// Age is in seconds, compared with seven days, i.e. 604800 seconds.
				if (v > (7 * 24 * 60 * 60)) {
					deleteRecursive(file);
				}
			}
		}

	}

	/**
	 * Removes children first, because a directory must be empty before File.delete succeeds on it.
	 */
	private static void deleteRecursive(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		file.delete();
	}

	/**
	 * 获取log文件
	 */
	private static List<File> getLogFiles(String path) {
		// Returns null when the folder is missing. With seven or fewer entries it returns an empty
		// list, so nothing is pruned; otherwise it returns the entries sorted oldest first.
		List<File> lstfile = null;
		try {
			File file = new File(path);
			File[] files;

			if (file.exists()) {
				lstfile = new ArrayList<File>();
				files = file.listFiles();
				if (files != null && files.length > 7) {
					Arrays.sort(files, new CompratorByLastModified());// 目录下文件根据修改时间排序
					lstfile = Arrays.asList(files);
				}
			} else {
				lstfile = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstfile;
	}

	static class CompratorByLastModified implements Comparator<File> {

		@Override
		public int compare(File f1, File f2) {
			// Returns the sign of the difference instead of the difference itself, which is a long
			// and could not be cast to int safely.
			long diff = f1.lastModified() - f2.lastModified();
			if (diff > 0)
				return 1;
			else if (diff == 0)
				return 0;
			else
				return -1;
		}

	}

}
