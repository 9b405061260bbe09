package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数  - 投诉反馈
 */
public final class JsParameterFeedback implements JsonInterface {
    /**
     * 投诉链接
     */
    public String link;
    /**
     * 投诉内容
     */
    public String desc;
    /**
     * 投诉分类
     */
    public String type;
    /**
     * 什么端发起的投诉
     */
    public String ctype;
}
