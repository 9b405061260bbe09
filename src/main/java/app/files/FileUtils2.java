/*
 * File helpers that tolerate null input and signal failure by returning null or false, or by
 * quietly doing nothing, instead of throwing. getOrCreateFile relies on ensureParentDirs to make
 * missing directories before it creates the file.
 */
package app.files;

import com.renvivel.mgutil.SourceKitLogger;

import java.io.File;

public class FileUtils2
{
	public static File getOrCreateFile(String path) {
		if (path == null)
			return null;
		if (path.isEmpty())
			return null;
		// Parent directories are created first so that createNewFile does not fail on a missing
		// folder.
		if (ensureParentDirs(path) == false)
			return null;

		File file = new File(path);
		if (file.exists())
			return file;
		else {
			try {
				// The boolean result is ignored, so a file created at the same moment by someone
				// else is still returned. An IOException, for example on a permission error, is
				// caught and yields null.
				file.createNewFile();
				return file;
			} catch (Throwable e) {
				return null;
			}
		}
	}

	public static boolean ensureParentDirs(String path) {
		//保证文件所在文件夹存在，若不存在则创建
		File file = new File(path);
		if (file.exists())
			return true;
		File pfile = file.getParentFile();
		// A bare name such as "a.txt" has no parent and counts as success without touching the
		// disk.
		if (pfile == null || pfile.exists())
			return true;
			
		try {
			return pfile.mkdirs();
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 删除指定路径的文件
	 * @param path
	 */
	public static void deleteFile(String path) {
		if (path == null)
			return;
		if (path.isEmpty())
			return;
		File file = new File(path);
		// Directories are skipped, and a failed delete is not reported.
		if (file.exists() && file.isFile()) {
			try {
				file.delete();
			} catch (Exception ex) {}
		}
	}

	/**
	 * 检测目标文件是否存在
	 * @param path
	 * @return
	 */
	public static boolean isFile(String path) {
		if (path == null)
			return false;
		if (path.isEmpty())
			return false;
		File file = new File(path);
		return file.exists() && file.isFile();
	}

	/**
	 * 检测目标文件夹是否存在
	 * @param rootPath
	 * @return
	 */
	public static boolean isDirectory(String rootPath) {
		// A null rootPath makes the File constructor throw NullPointerException, which is caught,
		// logged and turned into false.
		try {
			File root = new File(rootPath); // 拿到这个文件夹，
			if (root.exists() && root.isDirectory()) { // 如果有这个文件夹，
				return true;
			}
			return false;
		} catch (Exception e) {
			SourceKitLogger.v("mgmi", "isRootDirexitst");
			return false;
		}
	}

	public static void createDir(String filePath) {
		try {
			File p = new File(filePath);
			if (!p.exists()) {
				// mkdir creates only the last path segment, so it quietly does nothing when a
				// parent is missing, unlike the mkdirs call in ensureParentDirs.
				p.mkdir();
			}
		} catch (Exception e) {}
	}
}
