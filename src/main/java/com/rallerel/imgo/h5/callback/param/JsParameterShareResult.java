/*
 * Carries a share result back from JS: the method name, a status code, and a nested name-value
 * data item.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Js 返回处理后图片或链接等结果
 */
public class JsParameterShareResult implements JsonInterface {
    public String methodName;
    public int code;
    public JsShareResultData data;

    public static class JsShareResultData implements JsonInterface {
        public String name;
        public int value;
    }
}
