/*
 * Receives outcomes from the Glide retry listeners: onLoadFailed when a load ends in failure,
 * onResourceReady on success, onFailureBeforeRetry just before a retry, and buildOriginalImageUrl
 * to override the URL, where null selects the default.
 */
package com.tencent.qcloud.image.decoder.glide;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface GlideOriginalImageRetryCallback {
    void onLoadFailed(@Nullable GlideException e, Object uri,
                      Target<?> target, boolean b);

    void onResourceReady(Object resource, Object model, Target<?> target,
                         DataSource dataSource, boolean isFirstResource);

    @Nullable
    String buildOriginalImageUrl(String url);

    void onFailureBeforeRetry(@Nullable GlideException e, Object uri,
                              Target<?> target, boolean b);
}
