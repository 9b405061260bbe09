/*
 * Describes one playable stream variant: its address, size, bitrate, container and dimensions, its
 * pay flag and definition level, and an optional corner label style. It extends JsonEntity, unlike
 * PlayerSourceEntity, which implements JsonInterface directly.
 */
package com.rallerel.player.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * @Title : 视频地址实体类
 */
public class PlayerSourceRouterEntity extends JsonEntity {
    private static final long serialVersionUID = -8761341244199103081L;

    /**
     * Ints used in place of booleans, matching the 1-means-pay rule of needPay.
     */
    public static final int INT_FALSE = 0;
    public static final int INT_TRUE = 1;

    /**
     * 流利
     */
    public static final int DEFINITION_FLOW = 0;
    /**
     * 标清
     */
    public static final int DEFINITION_NORMAL = 1;
    /**
     * Size, bitrate, width and height are all Strings, so they must be parsed before any
     * arithmetic or numeric comparison.
     */
    public String                   fileSize;
    public String                   filebitrate;
    public int                      ftime;
    public String                   name;
    public String                   tips;             // 码率的描述
    public String                   type;             // 0001代表flv  0010代表mp4  0011代表HLS  0000代表参数错误
    public String                   url;
    /** 是否需要付费，值为1表示付费 */
    public int                      needPay;
    public int                      definition;   // 默认0，表示流利，1 表示标清,标清暂无付费
    public LableStyle cornerLabelStyle; // 角标

    public static class LableStyle implements JsonInterface {
        private static final long serialVersionUID = -2940371921935155539L;
        public String font;
        public String color;
    }

    public String fileFormat;
    public String videoFormat;

    public String videoHeight;
    public String videoWidth;
}
