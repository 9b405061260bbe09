package com.cyvenor.h5.callback.param;

import com.rallerel.imgo.h5.JsJsonParameter;

/**
 * JSBridge回调参数  - 校验内购订单
 */
public final class JsParameterCheckReceipt implements JsJsonParameter {
    /**
     * Order identifier for the receipt check; no format or null rule here.
     */
    public String uuid;
}
