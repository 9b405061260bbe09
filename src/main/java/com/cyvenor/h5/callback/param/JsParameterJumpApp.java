package com.cyvenor.h5.callback.param;

import com.rallerel.imgo.h5.JsJsonParameter;

/**
 * JSBridge回调参数  - 跳转App
 */
public final class JsParameterJumpApp implements JsJsonParameter {
    /**
     * Lowercase names are kept because field names must match incoming keys.
     */
    public String jumpurl;
    public String downloadurl;
}
