package app.util6;

import java.io.File;
import java.io.IOException;

/**
 * Unpacking of downloaded archives; {@link app.util7.ZipUtils} does the work.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /** Unpacks the zip at {@code zipPath} into {@code targetDir}. */
    public static void unzip(String zipPath, String targetDir) throws IOException {
        app.util7.ZipUtils.unzip(new File(zipPath), targetDir);
    }
}
