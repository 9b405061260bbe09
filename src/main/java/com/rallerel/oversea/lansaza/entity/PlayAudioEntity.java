/*
 * Field holder for one audio source. Only ftime is an int; needPay and the size, format and
 * bitrate fields are strings. The corner label reuses PlayAuthRouterEntity.LableStyle.
 */
package com.rallerel.oversea.lansaza.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class PlayAudioEntity implements JsonInterface {
    private static final long serialVersionUID = -4169950758238333118L;
    public int ftime;
    public String fileSize;
    public String fileFormat;
    // 音频的格式
    public String audioFormat;
    // 清晰度定义
    public String definition;
    public String url;
    public String name;
    // 是否需付费
    public String needPay;
    public String tips;
    public String filebitrate;
    public PlayAuthRouterEntity.LableStyle cornerLabelStyle;
}
