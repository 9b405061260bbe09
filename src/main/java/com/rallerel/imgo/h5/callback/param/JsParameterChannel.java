/*
 * Holds a channel jump request from the H5 page: the channel id and type, libId and pre.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 栏目跳转数据 参数
 */
public final class JsParameterChannel implements JsonInterface {
    /** 专辑ID*/
    public String channelId;
    /**栏目ID */
    public String channelType;
    public String libId;
    public int pre;
}
