/*
 * Passes the HTTP layer's callbacks on to a WhisperListener through the WhisperManager's notify
 * methods, which skip a null listener.
 */
package com.rallerel.oversea.xweb.jsapiserver.encrypt;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;

/**
 * 功能描述：加密请求回调
 */
class WhisperHttpCallback extends ImgoHttpCallBack<String> {
    private final WhisperManager manager;
    private final WhisperManager.WhisperListener listener;

    WhisperHttpCallback(WhisperManager manager, WhisperManager.WhisperListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void previewCache(String result) {

    }

    @Override
    public void failed(@Nullable String s, int tipType, int errCode, @Nullable String tipMsg, @Nullable
            Throwable thr) {
        super.failed(s, tipType, errCode, tipMsg, thr);
        // tipType 为 200 时把 tipMsg 当作成功结果返回
        if (tipType == 200) {
            manager.notifySuccess(listener, tipMsg);
            return;
        }
        // Any other tipType is reported as ERROR_CODE_REQUEST_FAILED (-1), with tipMsg as the
        // message, after the base class has handled the failure.
        manager.notifyFailure(listener, WhisperManager.ERROR_CODE_REQUEST_FAILED, tipMsg);
    }

    @Override
    public void success(String data) {
        manager.notifySuccess(listener, data);
    }
}
