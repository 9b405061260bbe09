package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数  - 上报Js错误
 */
public final class JsParameterCrash implements JsonInterface {
    // 上报错误类型
    public String type;
}
