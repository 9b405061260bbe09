package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数  - js跳转
 */
public final class JsParameterJumpPage  implements JsonInterface {
    /**
     * 跳转url
     */
    public String destinationUrl;
}
