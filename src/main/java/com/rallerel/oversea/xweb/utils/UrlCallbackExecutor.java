/*
 * Contract: work on a nullable URL yields a nullable string passed to a callback.
 */
package com.rallerel.oversea.xweb.utils;

import androidx.annotation.Nullable;

public interface UrlCallbackExecutor {
    void execute(@Nullable String url, @Nullable StringCallback cb);

    interface StringCallback {
        void onResult(@Nullable String url);
    }
}
