/*
 * Static helpers for the barrage feature's local files and views: recursive deletion and size
 * totals for files and folders, a cached masks directory with per-type download subfolders,
 * extraction of a URL's origin and of a JSON file name, and bitmap capture of views that can be
 * saved to the app's pictures folder. getDownloadDir builds on getMasksDir, which fills cachedDir
 * on its first call and reuses it afterwards. deletePath hands off to deleteFile or
 * deleteDirectory, and deleteDirectory recurses through both. Failures are reported through
 * logError, which forwards to LogController, and show up to callers as false or null returns.
 */
package app.barrage3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.log4.LogController;
import app.util7.BitmapFileSaver;
import hook.ImgoContextManager;

import java.io.File;
import java.net.URL;

public class BarrageHelper {
    public static final String MASKS_DIR = "masks";
    public static final boolean ENABLE_LOG = true;
    public static final boolean ENABLE_TRACE = false;

    /**
     * Masks directory path with a trailing separator, set by the first getMasksDir call; while it
     * is null or empty the path is resolved again.
     */
    public static String cachedDir;

    /**
     * Returns false after logging when nothing exists at path; otherwise returns the result of
     * deleteFile or deleteDirectory.
     */
    public static boolean deletePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            logError("BarrageHelper.delete: 删除文件失败[" + path + "]不存在");
            return false;
        }

        if (file.isFile()) {
            return deleteFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     */
    public static boolean deleteDirectory(String path) {
        // Appends a separator when it is missing, so "a/b" and "a/b/" name the same folder in the
        // checks and log messages below.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }

        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            logError("BarrageHelper.deleteDirectory: 删除目录失败[" + path + "]不存在");
            return false;
        }

        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error or when access is denied; that case fails here
        // without a log entry.
        if (files == null) {
            return false;
        }

        // Children are removed depth first, and the loop stops at the first failure, so the
        // remaining entries and this folder stay in place. Entries that are neither a file nor a
        // directory are skipped.
        for (File item : files) {
            if (item.isFile()) {
                // 删除子文件
                flag = deleteFile(item.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (item.isDirectory()) {
                // 删除子目录
                flag = deleteDirectory(item.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        if (!flag) {
            logError("BarrageHelper.deleteDirectory: 删除目录[" + path + "]失败");
            return false;
        }

        // 删除当前目录
        if (dirFile.delete()) {
            logInfo("BarrageHelper.deleteDirectory: 删除目录[" + path + "]成功");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A directory at path is treated as missing, so it is logged and false is returned.
        if (!file.exists() || !file.isFile()) {
            logError("BarrageHelper.deleteFile: 删除单个文件失败[" + path + "]不存在");
            return false;
        } else {
            if (file.delete()) {
                logInfo("BarrageHelper.deleteFile: 删除单个文件[" + path + "]成功");
                return true;
            } else {
                logError("BarrageHelper.deleteFile: 删除单个文件[" + path + "]失败");
                return false;
            }
        }
    }

    @Nullable
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        // Builds the drawing cache and copies it with createBitmap, so the returned bitmap stays
        // valid after the cache is disabled; when the view yields no cache, null is returned.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap screen = view.getDrawingCache();
        if (screen != null) {
            bitmap = Bitmap.createBitmap(screen);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * @return 返回 {scheme}://{host} 格式的地址
     */
    public static String extractOrigin(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String scheme = null;
        String host = null;

        try {
            URL link = new URL(url);
            scheme = link.getProtocol();
            host = link.getHost();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return new StringBuilder().append(scheme)
                .append("://").append(host).toString();
    }

    /**
     * Returns masks dir + typeId + separator; for example, typeId "7" gives ".../masks/7/". A
     * missing folder is created, and if creation fails or is refused the error is logged and the
     * path is still returned, so callers cannot assume the folder exists.
     */
    public static String getDownloadDir(@NonNull String typeId) {
        String dir = getMasksDir() + typeId + File.separator;
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            try {
                if (file.mkdirs()) {
                    logInfo("BarrageHelper.getDownloadDir: 创建目录[" + dir + "]成功");
                } else {
                    logError("BarrageHelper.getDownloadDir: 创建目录[" + dir + "]失败");
                }
            } catch (SecurityException e) {
                logError("BarrageHelper.getDownloadDir: " + e.getMessage());
            }
        }

        logInfo("BarrageHelper.getDownloadDir: 文件下载路径 dir=" + dir);
        return dir;
    }

    /**
     * 获取JSON文件的文件名
     */
    public static String getJsonFileName(@NonNull String url) {
        // Takes the text after the last "/", or "" when there is none. If that text contains
        // ".json" in any letter case, everything from its last "." on is replaced by ".json":
        // "a/Data.JSON" gives "Data.json" and "a/x.json?v=1" gives "x.json". Any other name is
        // returned as it is.
        String fileNameSuffix = url.contains("/") ? url.substring(url.lastIndexOf("/") + 1) : "";
        if (!TextUtils.isEmpty(fileNameSuffix)
                && fileNameSuffix.toLowerCase().contains(".json")) {
            int fileNameEndIndex = fileNameSuffix.lastIndexOf(".");
            String fileName = fileNameSuffix.substring(0, fileNameEndIndex);
            return fileName + ".json";
        }
        return fileNameSuffix;
    }

    /**
     * Sums file lengths recursively below file. A null argument, a plain file or a folder that
     * cannot be listed adds 0 for that branch. An exception stops the scan and returns the partial
     * sum counted so far.
     */
    public static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }

        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return size;
            }

            for (File item : fileList) {
                if (item != null) {
                    size += item.isDirectory() ? getFolderSize(item) : item.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getMasksDir() {
        // This early return means the storage choice below is made once per process, unless
        // cachedDir is reset from outside.
        if (!TextUtils.isEmpty(cachedDir)) {
            return cachedDir;
        }

        Context context = AppContext.getContext();
        ImgoContextManager.getExternalFilesDir2(null);
        File externalFilesDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used instead.
        if (externalFilesDir == null) {
            externalFilesDir = AppContext.getContext().getFilesDir().getAbsoluteFile();
        }

        String absolutePath = externalFilesDir.getAbsolutePath();
        String dir = absolutePath + File.separator + MASKS_DIR + File.separator;
        cachedDir = dir;
        return dir;
    }

    /**
     * 截取 View 快照
     */
    public static Bitmap snapshotView(View view) {
        Bitmap result = null;
        if (null != view) {
            // The view needs a laid-out, nonzero size, because createBitmap rejects a zero width
            // or height. RGB_565 stores no alpha channel.
            result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);

            // 防止内容为空白
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            view.draw(canvas);
        }
        return result;
    }

    public static void logInfo(String message) {
    }

    /**
     * Forwards the message to LogController with code "00" and tag "Barrage".
     */
    public static void logError(String message) {
        LogController.logError("00", "Barrage", message);
    }

    public static void saveBitmap(Bitmap bitmap) {
        Context context = AppContext.getContext();
        String type = Environment.DIRECTORY_PICTURES;
        ImgoContextManager.getExternalFilesDir2(type);
        // Writes into the app's external Pictures folder under the bitmap's hash code in hex plus
        // "-snapshot.jpg"; for example, hash 255 gives "ff-snapshot.jpg".
        BitmapFileSaver.save(bitmap,
                context.getExternalFilesDir(type).getAbsolutePath(),
                Integer.toHexString(bitmap.hashCode()) + "-snapshot.jpg");
    }
}
