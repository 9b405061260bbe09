package com.cyvenor.h5.callback.param;

import com.rallerel.imgo.h5.JsJsonParameter;

/**
 * JSBridge回调参数  - 改变Web App Title
 */
public final class JsParameterWebTitle implements JsJsonParameter {
    /**
     * Title text for the web app; no null or empty handling here.
     */
    public String title;
}
