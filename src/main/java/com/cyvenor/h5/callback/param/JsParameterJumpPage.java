package com.cyvenor.h5.callback.param;

import com.rallerel.imgo.h5.JsJsonParameter;

/**
 * JSBridge回调参数  - js跳转
 */
public final class JsParameterJumpPage  implements JsJsonParameter {
    /**
     * 跳转url
     */
    public String destinationUrl;
}
