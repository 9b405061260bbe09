/*
 * Routes the result of an HTTP request with a String body to a WhisperManager and its listener
 * through the manager's static dispatch methods.
 */
package com.rallerel.oversea.xweb.jsapiserver.encrypt;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;

public class WhisperCallback extends ImgoHttpCallBack<String> {
    public final WhisperManager manager;
    public final WhisperManager.WhisperListener listener;

    public WhisperCallback(WhisperManager manager, WhisperManager.WhisperListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * Cached previews are ignored, so only live results reach the listener.
     */
    @Override
    public void previewCache(String data) {

    }

    @Override
    public void failed(@Nullable String url, int errCode, int httpCode, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(url, errCode, httpCode, errMsg, e);
        // An error code of 200 still counts as success, and the error message is passed on as the
        // payload.
        if (errCode == 200) {
            WhisperManager.dispatchSuccess(manager, listener, errMsg);
        } else {
            // Any other code becomes a request failure that keeps the message.
            WhisperManager.dispatchFailure(manager, listener, WhisperManager.ERROR_CODE_REQUEST_FAILED, errMsg);
        }
    }

    @Override
    public void success(String data) {
        WhisperManager.dispatchSuccess(manager, listener, data);
    }
}
