package com.cyvenor.h5.callback.param;

import com.rallerel.imgo.h5.JsJsonParameter;

/**
 * JSBridge回调参数   用户
 */
public final class JsParameterSession implements JsJsonParameter {
    /**
     * 手机号码
     */
    public String phone;
    /**
     * 动态短信验证码
     */
    public String code;
}
