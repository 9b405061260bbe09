/*
 * Static helpers for display strings and external-storage file work: formatting download counts
 * and byte sizes, checking that external storage is mounted, creating directories and files,
 * copying an asset into a directory, and listing a directory's entry names. isSDcardMounted stores
 * the storage root in the shared static field root, and createFileDirectory checks that field
 * right after calling it. As a result, createFile creates nothing unless storage is mounted.
 * Copying streams the asset through a 1 KB buffer and closes both streams even when reading fails.
 */
package com.talvibex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作
 * 
 * 
 */
public class GHFileUtils {

	public static final String TAG = "Jutils-->FIleUtils-->";

	/**
	 * Absolute path of external storage. Only isSDcardMounted sets it, and only when the state is
	 * mounted; it stays null until then and nothing here clears it.
	 */
	static String root = null;

	/**
	 * 下载次数处理工具
	 * @param n
	 */
	public static String getDownLoadNum(long n) {
		// Counts above 10000 are shown in units of ten thousand with the remainder truncated, e.g.
		// 25999 gives 2万次, while 10000 itself stays 10000次.
		if (n > 10000) {
			return (int) (n / 10000) + "万次";
		} else {
			return n + "次";
		}
	}

	/**
	 * 文件大小
	 * @param n
	 */
	public static String getFileSize(long n) {
		String size = "0";
		// Thresholds are strict, so exactly 1024 bytes stays a bare number. Only the gigabyte
		// branch keeps two decimals, e.g. 1610612736 gives 1.50G; the megabyte and kilobyte
		// branches truncate, e.g. 1572864 gives 1M.
		if (n > 1024 * 1024 * 1024) {
			size = new DecimalFormat("#.00").format((double) n
					/ (1024 * 1024 * 1024))
					+ "G";
		} else if (n > 1024 * 1024) {
			size = (n / (1024 * 1024)) + "M";
		} else if (n > 1024) {
			size = (n / (1024)) + "K";
		} else if (n <= 1024) {
			size = n + "";
		}
		return size;
	}

	/**
	 * sd卡是否可用
	 * 
	 * @return boolean true or false
	 */
	public static boolean isSDcardMounted() {

		boolean result = false;

		File sdcard = Environment.getExternalStorageDirectory();

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			result = true;
			root = sdcard.getAbsolutePath();
		}

		return result;
	}

	/**
	 * 创建文件夹
	 * 
	 * @param fileDirectoryPath String
	 * @return boolean true or false
	 */
	public static boolean createFileDirectory(String fileDirectoryPath) {

		boolean result = false;

		// Returns true only when this call created the directory, so an already existing directory
		// yields false.
		if (isSDcardMounted() && root != null) {
			File dirFile = new File(fileDirectoryPath);

			if (!dirFile.exists()) {
				if (dirFile.mkdirs()) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * 创建文件
	 * 
	 * @param fileDirectoryPath String
	 * @param fileName String
	 * @return boolean true or false
	 * @throws IOException
	 */
	public static boolean createFile(String fileDirectoryPath, String fileName)
			throws IOException {

		boolean result = false;
		// Goes on when the directory was just made or already exists. Returns false without
		// creating anything if the file is already there.
		if (!createFileDirectory(fileDirectoryPath)
				&& !new File(fileDirectoryPath).isDirectory()) {
			return result;
		}
		File file = new File(fileDirectoryPath, fileName);

		if (!file.exists()) {
			if (file.createNewFile()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 拷贝数据库文件到SD
	 * 
	 * @param path String
	 * @param DBName String
	 * @throws IOException
	 */
	public static void copyBigDataToSD(Context context, String path,
			String DBName) throws IOException {

		// 打开目标文件的输出流
		OutputStream myOutput = new FileOutputStream(path + File.separator
				+ DBName);
		InputStream myInput = null;
		try {
			// 得到数据库文件的输入流
			myInput = context.getAssets().open(DBName);
			// 创建缓冲区
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream, which ends the loop.
			int length = myInput.read(buffer);
			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			// 刷新
			myOutput.flush();
		} finally {
			// 关闭流
			try {
				if (myInput != null) {
					myInput.close();
				}
			} finally {
				// The nested finally closes the output even when closing the input throws.
				myOutput.close();
			}
		}
	}

	/**
	 * 获取指定目录下所有文件的文件名
	 * 
	 * @param dirPath String
	 * @return List<String>
	 */
	public static List<String> getFilesNameFromDir(String dirPath) {

		File dirFile = new File(dirPath);
		File[] filesArr = dirFile.listFiles();
		List<String> fileList = new ArrayList<String>();

		for (int i = 0; i < filesArr.length; i++) {
			fileList.add(filesArr[i].getName());
		}

		return fileList;

	}
}
