package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 跳转到指定页面 参数
 */
public final class JsParameterJumpPage implements JsonInterface {
    /** 跳转的目标，全路径 */
    public String destinationUrl;
}
