/*
 * Holds the download mode values, default 0 and express 1, plus ModeDef, a marker annotation kept
 * only in source.
 */
package com.rallerel.oversea.offline.downloader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloaderConstants {

    public static final class ModeConstants {
        public static final int MODE_DEFAULT = 0;
        public static final int MODE_EXPRESS = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface ModeDef {
        }
    }
}
