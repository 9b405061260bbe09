/*
 * Static file helpers for the cache that treat null or empty paths as a no-op or failure rather
 * than throwing, and turn most file-system errors into false or null. createFile depends on
 * ensureParentDir to create missing parent directories before making an empty file.
 */
package com.renvivel.cache.util;

import com.renvivel.mgutil.SourceKitLogger;

import java.io.File;

public class FileUtils2 {
    public FileUtils2() {
    }

    public static boolean isFileExists(String fielPath) {
        if (fielPath == null) {
            return false;
        } else if (fielPath.isEmpty()) {
            return false;
        } else {
            File file = new File(fielPath);
            // A directory at the path gives false; only regular files count.
            return file.exists() && file.isFile();
        }
    }

    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }

        if (path.isEmpty()) {
            return;
        }

        File file = new File(path);
        // Missing paths and directories are ignored, and delete's boolean result is dropped, so a
        // failed delete is never reported.
        if (file.exists() && file.isFile()) {

            try {
                file.delete();
            } catch (Exception e) {
                ;
            }
        }
    }

    public static File createFile(String fielPath) {
        if (fielPath == null) {
            return null;
        } else if (fielPath.isEmpty()) {
            return null;
        } else if (!ensureParentDir(fielPath)) {
            return null;
        } else {
            File file = new File(fielPath);
            // An existing path is returned as is, even when it is a directory.
            if (file.exists()) {
                return file;
            } else {
                try {
                    // A false result, meaning the file appeared meanwhile, is ignored and the File
                    // is still returned.
                    file.createNewFile();
                    return file;
                } catch (Throwable e) {
                    return null;
                }
            }
        }
    }


    public static void createDir(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last level, so a missing parent makes this fail silently,
                // unlike ensureParentDir's mkdirs.
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    public static boolean isDirExists(String directory) {
        try {
            File dir = new File(directory);
            return dir.exists() && dir.isDirectory();
        } catch (Exception e) {
            SourceKitLogger.debug("mgmi", "isRootDirexitst");
            return false;
        }
    }

    /**
     * True when the path exists, has no parent (a bare name like "a.tmp"), or its parent exists or
     * is created; e.g. "/data/x/y/f.bin" with /data/x missing makes both x and y.
     */
    public static boolean ensureParentDir(final String pathname) {
        final File newFile = new File(pathname);
        if (newFile.exists()) {
            return true;
        }

        final File parentFile = newFile.getParentFile();
        if (parentFile == null || parentFile.exists()) {
            return true;
        }

        boolean result = false;

        try {
            result = parentFile.mkdirs();
        } catch (final Exception e) {
            return false;
        }

        if (result) {
            return true;
        } else {
            return false;
        }
    }
}
