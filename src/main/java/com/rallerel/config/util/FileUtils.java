/*
 * Writes string data to a file path, first creating the parent directories found by cutting the
 * path at its last File.separator; failures come back as false rather than being thrown.
 */
package com.rallerel.config.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

	public static String getFolderName(String fileFullName) {
		if (TextUtils.isEmpty(fileFullName))
			return fileFullName;
		int pos = fileFullName.lastIndexOf(File.separator);
		// Example: "/a/b/c.txt" gives "/a/b"; a name with no separator gives "", which makes
		// makeDirs return false.
		return pos == -1 ? "" : fileFullName.substring(0, pos);
	}

	/**
	 * 创建路径里包含的所有目录
	 *
	 * @param path 含文件名的路径
	 * @return 目录是否存在或创建成功
	 */
	public static boolean makeDirs(String path) {
		String dirName = getFolderName(path);
		if (TextUtils.isEmpty(dirName))
			return false;
		File dir = new File(dirName);
		return (dir.exists() && dir.isDirectory()) || dir.mkdirs();
	}

	/**
	 * 写文件
	 *
	 * @param path    文件路径
	 * @param data    数据
	 */
	public static boolean writeFile(String path, String data) {
		return writeFile(path, data, false);
	}

	/**
	 * 写文件
	 *
	 * @param path    文件路径
	 * @param data    数据
	 * @param append  是否增量写入
	 */
	public static boolean writeFile(String path, String data, boolean append) {
		// Null or empty data writes nothing and returns false, so an existing file is not
		// truncated by an empty write.
		if (TextUtils.isEmpty(data))
			return false;
		FileWriter writer = null;
		try {
			// The result is ignored; if the directory is still missing, the FileWriter constructor
			// throws IOException and the method returns false.
			makeDirs(path);
			// 创建文件
			writer = new FileWriter(path, append);
			// 写入数据
			writer.write(data);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			SafeUtil.safeClose(writer);
		}
		return false;
	}

}
