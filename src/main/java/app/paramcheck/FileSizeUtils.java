/*
 * Measures free space on the data partition and the size of files and folders, in bytes or
 * megabytes, for checks on whether logging may continue. hasEnoughSpace requires at least 200 MB
 * free. isLogFolderSmall requires the filePrefix folder under the app's files directory to hold 50
 * MB or less. Folder sizes come from getDirectorySize, which recurses and sums getFileLength per
 * file, and the long-returning megabyte results are truncated by integer division.
 */
package app.paramcheck;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;

public class FileSizeUtils {

    public static long getAvailableInternalSizeMb(Context context) {
        if (context == null){
            // A null context gives 0 MB; otherwise the context is not used.
            return 0;
        }

        File file = Environment.getDataDirectory();
        String path = file.getPath();

        BigDataLog.error("bid_data_sdk","@@@@@@@@@@@========deleteDayFile====  getAvailableInternalSize() path: " + path);

        StatFs stat = new StatFs(path);
        // Multiplies free blocks by block size, then floor-divides to MB. For example, 60000
        // blocks of 4096 bytes is 245,760,000 bytes, which gives 234 MB.
        long size = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        size = size / (1024 * 1024);  // 兆

        BigDataLog.error("bid_data_sdk","@@@@@@@@@@@============  getAvailableInternalSize() size: " +size);
        return size;
    }

    public static boolean hasEnoughSpace(Context context) {
        if(context == null) {
            // A null context counts as enough space. Otherwise 200 MB passes and 199 MB fails.
            return true;
        }

        if (getAvailableInternalSizeMb(context) < 200) {
            return false;
        }

        return true;
    }

    public static boolean isLogFolderSmall(Context context) {
        if(context == null) {
            // A null context counts as small. Otherwise 50 MB passes and 51 fails, after
            // truncation.
            return true;
        }

        long size = getLocalFilesSizeMb(context.getFilesDir().getAbsolutePath() + File.separator + BigDataFiles.filePrefix);
        if (size > 50) {  // > 50M
            return false;
        }

        return true;
    }

    public static long getLocalFilesSizeMb(String filePath) {
        long size = 0;

        File f = new File(filePath);
        try {
            size = getDirectorySize(f);
            if (size > 0) {
                // Integer division truncates: 1,572,864 bytes (1.5 MB) becomes 1, and anything
                // under 1 MB becomes 0. An exception leaves the result at 0.
                size /= 1024 * 1024;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BigDataLog.error("bid_data_sdk","@@@@@@@@@@@============  getLocalFilesSize()  size/1048576: " + size + "   filePath: " + filePath);
        return size;
    }

    /**
     * 获取文件夹大小
     */
    public static long getDirectorySize(File dir) throws Exception {
        long dirSize = 0;
        // A plain file or unreadable path lists as null and counts as 0 bytes, so calling this on
        // a single file returns 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    dirSize += getDirectorySize(files[i]);
                } else {
                    dirSize += getFileLength(files[i]);
                }
            }
        }
        return dirSize;
    }

    /**
     * 获取文件夹大小
     */
    public static long getDirectorySizeMb(File directory) {
        long size = 0;
        try {
            // Top-level files are measured with length() rather than getFileLength. If the folder
            // cannot be listed, the exception is caught and 0 is returned.
            File[] fileList = directory.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getDirectorySize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size / (1024 * 1024);
    }

    /**
     * 获取文件或者文件夹大小
     *
     * @param filePath 文件或文件夹路径
     */
    public static double getFileSizeMb(String filePath) {
        // Returns megabytes as a double without truncation, so 1,572,864 bytes gives 1.5; a
        // missing path gives 0.
        File f = new File(filePath);
        long size = 0;
        try {
            if (!f.exists()) {
                return 0;
            }
            if (f.isDirectory()) {
                // 如果是文件夹
                size = getDirectorySize(f);
            } else {
                size = getFileLength(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }

        BigDataLog.error("bid_data_sdk","@@@@@@@@@@@============  getAutoFileOrFilesSize() bdtrace size: " + bytesToMb(size) + "   filePath: " + filePath);
        return bytesToMb(size);
    }


    /**
     * 取得文件大小
     */
    public static long getFileLength(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            // The length is taken from available() on a freshly opened stream; a missing file
            // gives 0.
            size = fis.available();
            fis.close();
        }

        return size;
    }


    public static double bytesToMb(long size) {
        // Divides by 1048576 bytes per MB; zero is returned directly.
        if(size == 0) {
            return size;
        }
        double f = size / 1048576.0;
        return f;
    }

}
