/*
 * Reports and clears the app's cache. The size is summed recursively over the internal cache
 * directory, plus the external one when storage is mounted, then formatted in 1024-based units.
 * Clearing deletes FileUtils2's temporary directory and both cache directories, each removed
 * recursively together with the directory itself. Failures while walking or deleting are printed
 * or followed by System.gc() instead of being thrown.
 */
package com.cyvenor.noah.toolslib;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理
 */

public class CacheUtils {
    /**
     * 获取缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getDirSize(context.getCacheDir());
        // The external cache is counted only while external storage is mounted; otherwise only
        // internal cache bytes are reported.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        if (context == null)
            return;

        try {
            deleteDir(new File(FileUtils2.getTmpDir(context)));
            File dir = context.getCacheDir();
            // deleteDir removes the cache directory itself, not just its contents.
            deleteDir(dir);
            // 删除sd卡中缓存文件
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                deleteDir(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error t) {
            System.gc();
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. It stops and
     * returns false at the first child that cannot be deleted. A null directory also gives false.
     */
    private static boolean deleteDir(File dir) {
        try {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }

            if (dir != null) {
                return dir.delete();
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error t) {
            System.gc();
        }
        return false;
    }

    private static long getDirSize(File dir) {
        long size = 0;
        try {
            // listFiles returns null for a missing or unreadable directory. The resulting
            // exception is caught, and the bytes counted so far are returned.
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Divides by 1024 at each unit step. Under 1024 bytes the result is "0KB". For example, 1536
     * bytes gives 1.5 and "1.50KB", rounded half-up to two decimals.
     */
    private static String formatSize(double value) {
        double kiloByte = value / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }
}
