package com.rallerel.imgo.net;

import androidx.annotation.Nullable;

import com.cyvenor.json.JsonVoid;

/**
 * Subclasses override handleSuccess and handlePreview. Both previewCache and success cast the
 * result to JsonVoid; an answer without data counts as a success (acceptNullResult). Failures are ignored.
 */
public class VoidCallBack extends ImgoHttpCallBack {

    @Override
    public boolean acceptNullResult() {
        return true;
    }

    @Override
    public void failed(int httpStatus, int subFetchType, @Nullable String response, @Nullable Throwable exception) {
    }

    @Override
    public void previewCache(Object previewCache) {
        handlePreview((JsonVoid) previewCache);
    }

    @Override
    public void success(Object resObj) {
        handleSuccess((JsonVoid) resObj);
    }

    public void handleSuccess(JsonVoid resObj) {
    }

    public void handlePreview(JsonVoid previewCache) {
    }
}
