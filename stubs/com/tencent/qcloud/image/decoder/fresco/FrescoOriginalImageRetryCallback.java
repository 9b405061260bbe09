/*
 * Stand-in for com.tencent.qcloud.image.decoder.fresco.FrescoOriginalImageRetryCallback (Tencent
 * Cloud's image decoder library, which no registry serves).
 */
package com.tencent.qcloud.image.decoder.fresco;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Hooks for the Fresco retry listener. onFailureBeforeRetry fires only when a retry is started;
 * onFailure fires when no retry is made or when the retry itself fails.
 */
public interface FrescoOriginalImageRetryCallback {

    /** The original image URL for a failed one; null falls back to OriginalImageRetryUtil. */
    @Nullable
    String buildOriginalImageUrl(String url);

    void onFailure(Uri uri, String id, Throwable throwable);

    void onFailureBeforeRetry(Uri uri, String id, Throwable throwable);

    void onFinalImageSet(Uri uri, String id, ImageInfo imageInfo, Animatable animatable);
}
