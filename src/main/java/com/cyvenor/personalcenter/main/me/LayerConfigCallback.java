/*
 * Receives the layer-config HTTP response for LayerConfig and writes it back there. A success
 * stores the entity in config.configEntity, posts an AppEvent and then notifies the optional
 * caller callback; a failure only notifies the callback; a preview-cache hit is ignored.
 * onPostExecute clears config.requesting, which lets LayerConfig start another request.
 */
package com.cyvenor.personalcenter.main.me;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.event.AppEvent;
import com.cyvenor.personalcenter.main.me.model.LayerConfigEntity;
import com.cyvenor.task.http.HttpResponseObject;

class LayerConfigCallback extends ImgoHttpCallBack<LayerConfigEntity> {

    final LayerConfig config;
    final LayerConfig.Callback callback;

    LayerConfigCallback(LayerConfig config, LayerConfig.Callback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void success(LayerConfigEntity data) {
        onLayerLoaded(data);
    }

    @Override
    public void failed(@Nullable LayerConfigEntity data, int errorCode, int reason, @Nullable String msg,
                          @Nullable Throwable e) {
        onLayerFailed(data, errorCode, reason, msg, e);
    }

    @Override
    public void previewCache(LayerConfigEntity data) {
        onLayerPreview(data);
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object data, Throwable e) {
        super.onPostExecute(httpResponseObject, data, e);
        // Cleared after the superclass dispatch so requestLayerInfo is no longer blocked by this
        // finished request.
        config.requesting = false;
    }

    public void onLayerLoaded(LayerConfigEntity data) {
        // Stored before the event and callback so listeners reading getConfigEntity see the new
        // data.
        config.configEntity = data;
        EventBus.post(new AppEvent(2));
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public void onLayerFailed(@Nullable LayerConfigEntity data, int errorCode, int reason,
                              @Nullable String msg, @Nullable Throwable e) {
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * Left empty, so a cached body never reaches configEntity through this callback.
     */
    public void onLayerPreview(LayerConfigEntity data) {

    }
}
