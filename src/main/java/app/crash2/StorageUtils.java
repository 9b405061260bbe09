/*
 * Helpers for crash folders under the app's external files directory. getExternalDirPath creates a
 * named subfolder and returns its path. zipDumpFile compresses one dump into such a folder.
 * XCrashManager uses the tombstones folder as xcrash's log directory, and CrashSender stages zips
 * in tbzips.
 */
package app.crash2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import app.util7.DeviceInfo;
import app.util7.FileUtil;
import app.util7.ZipUtils;
import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;

public class StorageUtils {

    public static String tombstoneDirName = "tombstones";
    public static String zipDirName = "tbzips";

    /**
     * Returns true when the path is already a directory; otherwise it returns whatever createDirs
     * reports.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            return true;
        }
        return FileUtil.createDirs(dir);
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileChannel channel1 = null;
        FileChannel channel2 = null;
        try {
            channel1 = new FileInputStream(src).getChannel();
            channel2 = new FileOutputStream(dst).getChannel();
            // A single transferFrom starting at offset 0 for the source's full size. Both channels
            // are closed in finally even when the transfer throws.
            channel2.transferFrom(channel1, 0, channel1.size());
        } finally {
            if (null != channel1) {
                channel1.close();
            }
            if (null != channel2) {
                channel2.close();
            }
        }
    }

    public static boolean isExternalStorageAvailable() {
        ImgoEnvironmentManager.getExternalStorageState3();
        String state = Environment.getExternalStorageState();
        // Storage counts as usable when it is mounted or when primary external storage is not
        // removable, whatever its state.
        return Environment.MEDIA_MOUNTED.equals(state) || !Environment.isExternalStorageRemovable();
    }

    public static String getExternalDirPath(@NonNull Context ctx, @NonNull String dirName) {
        if (!TextUtils.isEmpty(dirName) && isExternalStorageAvailable()) {
            ImgoContextManager.getExternalFilesDir2(null);
            File extDir = ctx.getExternalFilesDir(null);
            if (extDir != null) {
                // Keeps a trailing separator so callers can append a file name directly, as
                // zipDumpFile does. Any failure returns an empty string.
                String extDirPath = extDir.getPath() + File.separator + dirName + File.separator;
                if (ensureDirectory(extDirPath)) {
                    return extDirPath;
                }
            }
        }
        return "";
    }

    public static File zipDumpFile(File dumpFile, String zipFileDirPath) {
        if (null != dumpFile && !TextUtils.isEmpty(dumpFile.getName()) && !TextUtils.isEmpty(zipFileDirPath)) {
            // Example: a dump named a.log with app version 6.1.0 becomes a.log_6.1.0.zip inside
            // the given folder.
            String zipFileName = String.format("%1$s_%2$s.zip", dumpFile.getName(), DeviceInfo.getAppVersion());
            File zipFile = new File(zipFileDirPath + zipFileName);
            FileUtil.createFileIfAbsent(zipFile);
            ZipUtils.zipWithComment(dumpFile, zipFile, zipFile.getName());
            return zipFile;
        }
        return null;
    }
}
