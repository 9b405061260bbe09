/*
 * Holds the crash type string sent from the H5 page as JSON.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

public final class JsParameterCrash implements JsonInterface {
    public String type; // 由业务开发商定义
}
