/*
 * Callback for a request whose reply has no body. Success marks the view as not collected, and
 * failure marks it as collected. Either way the collect indicator is refreshed, so the view's
 * state follows the outcome of the request.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.SimpleHttpCallBack;
import com.cyvenor.json.JsonVoid;

class FeedImageVideoPreviewView$6 extends SimpleHttpCallBack<JsonVoid> {
    FeedImageVideoPreviewView view;
    FeedImageVideoPreviewView$6(FeedImageVideoPreviewView view) {
        this.view = view;
    }

    /**
     * Any failure, whatever its codes or message, leaves the view in the collected state. None of
     * the failure arguments are read.
     */
    @Override
    public void failed(@Nullable JsonVoid obj, int whatCode, int statusCode, @Nullable String msg, @Nullable Throwable throwable) {
        onCollectFailed(obj, whatCode, statusCode, msg, throwable);
    }

    @Override
    public void success(JsonVoid entity) {
        onSuccess(entity);
    }

    /**
     * Reached through success, which forwards here, so both entry points clear the flag the same
     * way.
     */
    @Override
    public void onSuccess(JsonVoid jsonVoid) {
        view.isCollected = false;
        view.updateCollectStatus();
    }

    public void onCollectFailed(@Nullable JsonVoid obj, int whatCode, int statusCode, @Nullable String msg, @Nullable Throwable throwable) {
        view.isCollected = true;
        view.updateCollectStatus();
    }

}
