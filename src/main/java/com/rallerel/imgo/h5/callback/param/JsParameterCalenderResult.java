/*
 * Holds the result code returned after adding a calendar reminder event.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

public class JsParameterCalenderResult implements JsonInterface {
    /**
     * 添加事件返回值
     * 0:成功；-1:未授予权限
     */
    public int resultCode;
}
