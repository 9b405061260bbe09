package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Mgtv://jumpapp 通过包名获取Activity  入参数
 */
public final class JsParameterJumpApp implements JsonInterface {
    /** 跳转地址:android的scheme */
    public String jumpurl;
    /** app下载地址*/
    public String downloadurl;
}
