package app.xweb;

import java.io.IOException;

import app.util6.ZipUtils;

/**
 * Unpacks the offline web-app packages; {@link ZipUtils} does the work.
 */
public final class XZipUtil {

    private XZipUtil() {
    }

    /** Unpacks the zip at zipPath into targetDir; false when it can't be read or written. */
    public static boolean unzip(String zipPath, String targetDir) {
        try {
            ZipUtils.unzip(zipPath, targetDir);
            return true;
        } catch (IOException e) {
            WebLogger.errorWithTag("XZipUtil", "unzip() " + zipPath + " : " + e);
            return false;
        }
    }
}
