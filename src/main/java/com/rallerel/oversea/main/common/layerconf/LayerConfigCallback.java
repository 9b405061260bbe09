/*
 * Handles the response to a layer configuration request: on success it stores the received entity
 * on the shared LayerConfig and then notifies the optional success listener, while on failure it
 * only calls the optional failure listener. Afterwards onPostExecute clears the config's
 * requesting flag.
 */
package com.rallerel.oversea.main.common.layerconf;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;

public class LayerConfigCallback extends ImgoHttpCallBack<LayerConfigEntity> {
    private final LayerConfig.Callable.OnSuccess onSuccess;
    private final LayerConfig.Callable.OnFailed onFailed;
    private final LayerConfig config;

    public LayerConfigCallback(final LayerConfig config, final LayerConfig.Callable.OnSuccess onSuccess, final LayerConfig.Callable.OnFailed onFailed) {
        this.config = config;
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
    }

    /**
     * Cached preview data is ignored, so the config entity changes only through success.
     */
    @Override
    public void previewCache(final LayerConfigEntity resultData) {
    }

    @Override
    public void success(final LayerConfigEntity resultData) {
        // The entity is stored before the listener runs, so the listener already sees the updated
        // config.
        config.setEntity(resultData);

        if (onSuccess != null) {
            onSuccess.accept(resultData);
        }
    }

    @Override
    public void failed(@Nullable final LayerConfigEntity layerConfigEntity, final int errCode, final int innerCode, @Nullable final String msg, @Nullable final Throwable t) {
        if (onFailed != null) {
            onFailed.call();
        }
    }

    @Override
    public void onPostExecute(final HttpResponseObject result_obj, final Object object, final Throwable throwable) {
        super.onPostExecute(result_obj, object, throwable);

        // Cleared after the superclass post-processing has run.
        config.requesting = false;
    }
}
