/*
 * Carries a share outcome back over JSBridge: a result code, the method name, and a data payload
 * holding an int value and a name.
 */
package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数，返回分享结果
 */
public class JsParameterShareResult implements JsonInterface {

    public int code;
    public String methodName;
    public JsShareResultData data;

    public static class JsShareResultData implements JsonInterface {

        public int value;
        public String name;

    }

}
