package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 复制到剪贴板 参数
 */
public final class JsParameterClipboard implements JsonInterface {
    /** 剪贴板内容 */
    public String content;
}
