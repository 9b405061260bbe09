/*
 * Stand-in for com.tencent.qcloud.image.decoder.utils.OriginalImageRetryUtil (Tencent Cloud's
 * image decoder library, which no registry serves).
 */
package com.tencent.qcloud.image.decoder.utils;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Works out the URL of the original image behind a processed (thumbnail) image URL, so that a
 * failed load can be retried with the original.
 */
public class OriginalImageRetryUtil {

    private OriginalImageRetryUtil() {
    }

    /**
     * The processing instructions of a cloud image URL are its query; the original image is the
     * same URL without them. Returns null when the URL has no query, as it then already names the
     * original and a retry would load the same thing.
     */
    @Nullable
    public static String buildOriginalImageUrl(String thumbUrl) {
        if (thumbUrl == null) {
            return null;
        }
        Uri uri = Uri.parse(thumbUrl);
        if (uri.getEncodedQuery() == null) {
            return null;
        }
        return uri.buildUpon().encodedQuery(null).fragment(null).build().toString();
    }
}
