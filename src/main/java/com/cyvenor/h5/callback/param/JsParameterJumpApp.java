/*
 * Holds the jumpurl and downloadurl strings a JSBridge app-jump call passes, each null when
 * absent.
 */
package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数  - 跳转App
 */
public final class JsParameterJumpApp implements JsonInterface {
    public String jumpurl;
    public String downloadurl;
}
