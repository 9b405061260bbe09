/*
 * Builds ad storage paths by appending fixed subdirectories to the storage path or cache directory
 * of AdContext's context, and exposes a default limit of 100.
 */
package app.ads2;

import ad.landing.AdContext;
import app.util6.StorageUtils;
import app.util6.StorageUtils2;

public class AdStoragePaths {

    public static final String AIDATA_DIR = "/aidata/";

    public static final String BOOT_DIR = "/ad/boot";

    public static final String VOICE_DIR = "/voice";

    public static final String PEVOICE_DIR = "/pevoice";

    public static final int DEFAULT_LIMIT = 100;


    /**
     * The result ends with a slash, while the boot path from getBootPath does not.
     */
    public static String getAidataPath() {
        return StorageUtils.getStoragePath(AdContext.getContext()) + AIDATA_DIR;
    }

    public static String getBootPath() {
        return StorageUtils2.getCacheDir(AdContext.getContext()).getAbsolutePath() + BOOT_DIR;
    }

    public static int getDefaultLimit() {
        return DEFAULT_LIMIT;
    }
}
