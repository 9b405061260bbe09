package com.cyvenor.h5.callback.param;

import com.rallerel.imgo.h5.JsJsonParameter;

/**
 * JSBridge 回调参数  操作粘切板
 */
public final class JsParameterClipboard implements JsJsonParameter {
    /**
     * Clipboard text; this class places no null or length rule on it.
     */
    public String content;
}
