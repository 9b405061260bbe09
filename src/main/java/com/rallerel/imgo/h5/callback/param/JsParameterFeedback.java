package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

public final class JsParameterFeedback implements JsonInterface {
    /** 首页:home | 列表页:vlist | 频道页:channel | 播放页:player | mgtv://feedback 反馈的入口 */
    public String desc;
    public String type;
    public String link;
    public String ctype; //回答唯一标识
}
