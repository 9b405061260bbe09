/*
 * Loads the native library, first by name through the system search path and, if that fails, by
 * scanning a given directory for matching .so files. The static `loaded` flag records the outcome
 * and is shared process-wide.
 */
package app.httpdns;

import java.io.File;

public class NativeLibLoader {
    public static final String LIB_NAME = "mghttpdns";

    public static final String LIB_FILE_NAME = "lib" + LIB_NAME;

    public static boolean loaded;

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean loadNativeLibrary(String directory) {
        try {
            System.loadLibrary(LIB_NAME);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // Fallback only after the system lookup fails. A null or non-directory path ends with
            // loaded set to false, since the NullPointerException from new File(null) falls into
            // the Throwable catch.
            loaded = loadFromDirectory(directory);
            e.printStackTrace();
        }
        return loaded;
    }

    public static boolean loadFromDirectory(String dir) {
        try {
            File libDirectory = new File(dir);
            if (libDirectory.isDirectory() && libDirectory.exists()) {
                File[] files = libDirectory.listFiles();
                if (files != null) {
                    for (File f : files) {
                        String name = f.getName();
                        // Matches names such as "libmghttpdns.so". Every match is loaded, not just
                        // the first.
                        if (name.startsWith(LIB_FILE_NAME) && name.endsWith(".so")) {
                            System.load(f.getAbsolutePath());
                            loaded = true;
                        }
                    }
                }
            }

        } catch (UnsatisfiedLinkError e) {
            // Any failure resets loaded to false, even if an earlier file in the loop had already
            // loaded.
            loaded = false;
        } catch (Throwable t) {
            loaded = false;
        }
        return loaded;
    }
}
