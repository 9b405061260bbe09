package app.paramcheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a trace log file into the zip that is uploaded for its task.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Writes {@code source} as the one entry of {@code zipFile}, replacing what the zip held, with
     * {@code comment} as the zip's comment. Whether the zip was written.
     */
    public static boolean zipFile(File source, File zipFile, String comment) {
        if (source == null || !source.isFile() || zipFile == null) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
             InputStream in = new FileInputStream(source)) {
            out.putNextEntry(new ZipEntry(source.getName()));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.closeEntry();
            if (comment != null) {
                out.setComment(comment);
            }
            return true;
        } catch (IOException e) {
            BigDataLog.error("big_data_sdk", "zipFile " + source.getPath() + " failed: " + e);
            return false;
        }
    }
}
