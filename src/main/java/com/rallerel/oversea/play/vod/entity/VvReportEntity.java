package com.rallerel.oversea.play.vod.entity;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * 播放页面埋点请求参数
 */
public class VvReportEntity extends JsonEntity {
    /**
     * autoPlay is an int while the other flags are strings, so compare each by its type.
     */
    public int autoPlay;//自动播放
    public String definition;//清晰度
    public String playType;//播放方式
    public String payPlay;//vip状态下 是否是付费版观看 1:收费版2:免费版
    public String suuid;
    public String isTry;//试看状态 0:非预览状态下请求 回传给vv上报的参数
    public String isAd;//贴片广告存在状态
}
