/*
 * Field holder for one playable route: url, int definition, name, and size and format strings. It
 * also holds an int needPay and optional bakStreams of the same type, so routes can nest. The
 * constants give named definition codes and an int true value, and toString prints a short
 * summary.
 */
package com.rallerel.oversea.lansaza.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 播放鉴权接口返回的路由信息
 *
 */
public class PlayAuthRouterEntity implements JsonInterface {
    private static final long serialVersionUID = -8761341244199103081L;
    /**
     * 播放地址
     */
    public String url;
    /**
     * 清晰度定义
     */
    public int definition;
    /**
     * 清晰度名称定义
     */
    public String name;
    public String type;
    public LableStyle cornerLabelStyle;
    public String fileSize;
    public int ftime;
    public String seek;
    /**
     * 码率
     */
    public String filebitrate;
    /**
     * 视频宽度
     */
    public String videoWidth;
    /**
     * 视频高度
     */
    public String videoHeight;
    /**
     * 视频格式
     */
    public String videoFormat;
    /**
     * 音频的格式
     */
    public String audioFormat;
    /**
     * 文件格式，如mp4等
     */
    public String fileFormat;
    /**
     * 简介
     */
    public String videoIntroduction;
    /**
     * 排版方式
     */
    public int layout;
    /**
     * 清晰度备选站点，同url
     */
    public List<PlayAuthRouterEntity> bakStreams;
    /**
     * 是否需要付费
     */
    public int needPay;
    public String tips;


    /**
     * Named definition codes 0, 1 and 101 (HDR), for comparing with definition.
     */
    public static final int DEFINITION_FLOW = 0;
    public static final int DEFINITION_NORMAL = 1;
    /**
     * hdr
     */
    public static final int DEFINITION_HDR = 101;
    /**
     * The value 1, for int fields such as needPay that store true as 1.
     */
    public static final int INT_TRUE = 1;


    public static class LableStyle implements JsonInterface {
        private static final long serialVersionUID = -2940371921935155539L;
        public String color;
        public String font;
    }

    @Override
    public String toString() {
        // Prints only definition, name and needPay, under the label PlayerSourceRouterEntity. For
        // example, definition 2, name "HD" and needPay 0 give
        // PlayerSourceRouterEntity{definition=2, name='HD', needPay=0}.
        return "PlayerSourceRouterEntity{definition=" + definition + ", name='" + name + "', needPay=" + needPay + "}";
    }
}
