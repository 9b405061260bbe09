/*
 * Holds one item of a related-recommendation list. It carries identifiers, an int type drawn from
 * the nine TYPE_ codes 0 to 8, and rcType. It also has display text for standard and hot-spot
 * items, titles, an image and a corner label style, plus selection state and a tab video index.
 * Apart from CornerLabelStyle, every member is a public field with no logic.
 */
package com.rallerel.player.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 视频关联推荐 ── datas
 */

public class VodVideoRecommendDataBean implements JsonInterface {

    /* 连播短视频纵版 */
    public static final int TYPE_LIANBO1 = 0;
    /* 单个短视频横版 */
    public static final int TYPE_SINGLE = 1;
    /* 配套 */
    public static final int TYPE_PL = 2;
    /* clip */
    public static final int TYPE_CLIP = 3;
    /* 长视频 */
    public static final int TYPE_FILM = 4;
    /* 短视频 */
    public static final int TYPE_SHORT = 5;
    /* 预告片 */
    public static final int TYPE_TRAILER = 6;
    /* 超清 */
    public static final int TYPE_HL = 7;
    /* 连播 */
    public static final int TYPE_LIANBO2 = 8;

    /**
     * plid and plId differ only in the case of one letter and are separate fields; filling one
     * leaves the other null.
     */
    public String plid;
    public String plId;
    public String clipId;
    public String videoId;
    /* 视频关联推荐 ── 具体类型 */
    public int type;
    /**
     * rcType is an independent int that defaults to 0 like type and plcount; nothing here derives
     * one from another.
     */
    public int rcType; // 替代type或plcount
    public String name; // 标准视频
    public String desc; // 标准视频
    public String info; // 热点视频

    public String title;
    public String ntitle;

    /* 热点视频 */
    public int plcount; // 0 标准视频； 1 热点视频 ； 2 单个配套视频
    public String image;
    public CornerLabelStyle cornerLabelStyle;
    /* 弹幕用 */
    public boolean selected; // 是否选中
    /**
     * Defaults to 0, the same as the first tab's index.
     */
    public int videoIndex; // 点击tab当前tab对应的视频指标

    /**
     * Unlike the style beans in the other files, font and color here are private and reached
     * through getters and setters that store and return the value unchanged.
     */
    public static class CornerLabelStyle implements JsonInterface {

        private String font;
        private String color;

        public String getFont() {
            return font;
        }

        public void setFont(String font) {
            this.font = font;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
