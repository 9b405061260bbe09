package app.util6;

import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import app.util7.FileUtil;
import app.util7.HashUtils;
import app.util7.Logger2;

/**
 * File helpers of the ad resource caches: existence checks, deleting, directory size limits and
 * md5 checks. The md5 checks return null when the file matches, else the file's own md5 (or a
 * short reason when there is nothing to compare), which the callers report.
 */
public final class FileUtils2 {

    public static final String TAG = "FileUtils2";

    private FileUtils2() {
    }

    // region ---- existence ----

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean isFileExist(String path) {
        return fileExists(path);
    }

    // endregion

    // region ---- deleting ----

    /** Deletes the file or directory tree at {@code path}. */
    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && FileUtil.deleteRecursively(new File(path));
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean deleteIfExists(String path) {
        return exists(path) && delete(path);
    }

    /** Deletes everything inside the directory, keeping the directory. */
    public static void clearDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteRecursively(child);
            }
        }
    }

    /** Empties the directory, creating it when missing. */
    public static void resetDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        clearDir(path);
        prepareDirectory(path);
    }

    // endregion

    // region ---- directories ----

    /** Creates the directory and its parents when missing. */
    public static boolean prepareDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean preparePath(String path) {
        return prepareDirectory(path);
    }

    /** Bytes used by the files under {@code dir}. */
    public static long getDirectorySize(File dir) {
        return FileUtil.getFolderSize(dir);
    }

    /**
     * Keeps the directory under {@code maxBytes}: while it is larger, the least recently
     * modified entries are deleted.
     */
    public static void checkDirSize(String path, long maxBytes) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        long size = getDirectorySize(dir);
        if (size <= maxBytes) {
            return;
        }
        Arrays.sort(children, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File child : children) {
            if (size <= maxBytes) {
                break;
            }
            long childSize = child.isDirectory() ? getDirectorySize(child) : child.length();
            if (FileUtil.deleteRecursively(child)) {
                size -= childSize;
            }
        }
    }

    public static void ensureDirSize(String path, long maxBytes) {
        checkDirSize(path, maxBytes);
    }

    // endregion

    // region ---- md5 ----

    /** Null when the file's md5 equals {@code expected} (case ignored), else the file's md5. */
    public static String verifyMd5(File file, String expected) {
        if (file == null || !file.isFile()) {
            return "file missing";
        }
        if (TextUtils.isEmpty(expected)) {
            return null;
        }
        String actual = HashUtils.md5OfFile(file);
        if (actual != null && actual.toLowerCase(Locale.ROOT).equals(expected.toLowerCase(Locale.ROOT))) {
            return null;
        }
        return actual == null ? "md5 unreadable" : actual;
    }

    public static String checkMd5(File file, String expected) {
        return verifyMd5(file, expected);
    }

    public static String verifyHash(File file, String expected) {
        return verifyMd5(file, expected);
    }

    public static String verifyFile(File file, String expected) {
        return verifyMd5(file, expected);
    }

    public static String readText(File file, String expected) {
        return verifyMd5(file, expected);
    }

    public static String verifyPath(String path, String expected) {
        return verifyMd5(TextUtils.isEmpty(path) ? null : new File(path), expected);
    }

    // endregion

    // region ---- log forwarding ----

    public static void logFirst(String objectName) {
        Logger2.info(TAG, "first: " + objectName);
    }

    public static void logSecond(String objectName) {
        Logger2.info(TAG, "second: " + objectName);
    }

    /** True while logging is on and there is something to log. */
    public static boolean isLogEnabled(String content) {
        return Logger2.enabled && !TextUtils.isEmpty(content);
    }

    // endregion
}
