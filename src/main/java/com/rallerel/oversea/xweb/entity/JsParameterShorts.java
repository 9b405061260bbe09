package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * new ShortsJsMethod的js参数
 */
public final class JsParameterShorts implements JsonInterface {
    public String type; //0短视频→个人页 (回传uuid和pcode)
                        // 1短视频→更多页 (用于通知Android刷新网页 不需要再回传) 2 合作列表刷新
    public String msg;  //type为0时里面的数据 {"uuid":"","pcode":""}
}
