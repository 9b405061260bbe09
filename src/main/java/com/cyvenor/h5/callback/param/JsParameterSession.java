package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数   用户
 */
public final class JsParameterSession implements JsonInterface {
    /**
     * 手机号码
     */
    public String phone;
    /**
     * 动态短信验证码
     */
    public String code;
}
