package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数  - 改变Web App Title
 */
public final class JsParameterWebTitle implements JsonInterface {
    /**
     * Title text for the web app; no null or empty handling here.
     */
    public String title;
}
