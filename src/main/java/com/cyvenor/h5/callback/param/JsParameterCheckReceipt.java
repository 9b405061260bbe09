/*
 * A plain JsonInterface holder with one public uuid string, which stays null when it is not set.
 */
package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数  - 校验内购订单
 */
public final class JsParameterCheckReceipt implements JsonInterface {
    public String uuid;
}
