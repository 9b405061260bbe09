package com.rallerel.media.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Checks that a downloaded video can be played from the device before the player is given it.
 */
public class LocalHelper {

    /** How the local file is laid out: one MP4 file, or an HLS playlist naming its segments. */
    public enum MediaType {
        MP4,
        HLS
    }

    /**
     * True when the path (plain or a file: URL) names a non-empty file; an HLS playlist must also
     * start with #EXTM3U and name at least one segment that exists beside it. A null type checks
     * the file only.
     */
    public static boolean validLocalPath(String path, MediaType type) {
        if (path == null || path.trim().isEmpty()) {
            return false;
        }
        String p = path.trim();
        if (p.startsWith("file://")) {
            p = p.substring("file://".length());
        } else if (p.startsWith("file:")) {
            p = p.substring("file:".length());
        }
        File file = new File(p);
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        if (type != MediaType.HLS) {
            return true;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            if (line == null || !line.trim().startsWith("#EXTM3U")) {
                return false;
            }
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                File segment = line.startsWith("/") ? new File(line) : new File(file.getParentFile(), line);
                if (line.contains("://") || segment.isFile()) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }
}
