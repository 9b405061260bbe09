/*
 * Holds a page title that the H5 page sends.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

public final class JsParameterWebTitle implements JsonInterface {
    /** 页面标题 */
    public String title;
}
