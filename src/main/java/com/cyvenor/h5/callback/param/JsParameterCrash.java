package com.cyvenor.h5.callback.param;

import com.rallerel.imgo.h5.JsJsonParameter;

/**
 * JSBridge回调参数  - 上报Js错误
 */
public final class JsParameterCrash implements JsJsonParameter {
    // 上报错误类型
    public String type;
}
