/*
 * A JsonInterface holder whose one public field carries the clipboard text, null when not set.
 */
package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge 回调参数  操作粘切板
 */
public final class JsParameterClipboard implements JsonInterface {
    public String content;
}
