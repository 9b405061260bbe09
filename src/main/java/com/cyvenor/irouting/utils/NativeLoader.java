/*
 * Loads the native library, first by name from the system path and otherwise from a given
 * directory. The outcome is kept in a static flag that isLoaded() reports.
 */
package com.cyvenor.irouting.utils;

import java.io.File;

/**
 * NativeLoader
 */
public class NativeLoader {
    public final static String LIB_NAME = "mghttpdns";
    public final static String LIB_FILE_PREFIX = "lib" + LIB_NAME;
    private static boolean loaded;

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Loads the library from the system library path, falling back to
     * matching .so files in the given directory.
     */
    public static boolean load(String path) {
        try {
            // The platform maps this name to libmghttpdns.so on the app's library path.
            System.loadLibrary("mghttpdns");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = loadFromDirectory(path);
            e.printStackTrace();
        }

        return loaded;
    }

    private static boolean loadFromDirectory(String path) {
        try {
            File dir = new File(path);
            if (dir.isDirectory() && dir.exists()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        // Every matching file is loaded, not just the first.
                        if (name.startsWith(LIB_FILE_PREFIX) && name.endsWith(".so")) {
                            System.load(file.getAbsolutePath());
                            loaded = true;
                        }
                    }
                }
            }
        } catch (UnsatisfiedLinkError e) {
            // A failure on any later file resets the flag to false, even if an earlier file
            // loaded. A null path also ends here, since new File(null) throws.
            loaded = false;
        } catch (Throwable e){
            loaded = false;
        }
        return loaded;
    }
}
