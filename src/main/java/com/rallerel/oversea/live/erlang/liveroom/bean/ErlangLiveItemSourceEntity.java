/*
 * Describes one playable stream source of a live item: URL, format, definition, codecs, pay flag
 * and corner label, plus an optional gashapon entry icon style. isNeedPay and getIntentionImgType
 * turn the raw fields into a boolean and an int, with defaults when data is absent.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class ErlangLiveItemSourceEntity extends JsonEntity {

    /**
     * Named values for videoFormat; nothing in this class compares against them.
     */
    public static final String VIDEO_FROMAT_H264 = "H264";
    public static final String VIDEO_FROMAT_H265 = "H265";
    /**
     * format : f4v
     * definition : f720p
     */


    private static final long serialVersionUID = 7537099753147127700L;
    public String url;
    public String format;
    public String definition;
    public String definitionUrl;
    public String needPay; //需要付费的标识，1要付费 0不用付费
    public String tips; //需要付费的时候的
    public String videoFormat;
    public String audioFormat;
    public String name; //码率名称
    public String isothercdn; //是否是境外CDN
    public CornerLabelStyle cornerLabelStyle;
    public String npuk;
    public String urlExpireDuration;
    public String sid;

    public IntentionStyleItem intentionStyle; // 扭蛋机入口图标显示

    /**
     * 只有一种图片需求 ，但写全了字段，待以后拓展
     */
    public static class IntentionStyleItem implements JsonInterface{
        public int imgType; // 图标 类型

        public String imgSelectUrl; // 移动加入 图片

        public String imgUrl; // 默认状态图片

        public String text; // 文字提示

    }



    public boolean isNeedPay() {
        // Only the string "1" means paid; null, "0" or any other value counts as free.
        return TextUtils.equals(needPay, "1");
    }

    public static class CornerLabelStyle extends JsonEntity {
        public String color;
        public String font;
    }

    public int getIntentionImgType() {
        // Returns 0 when intentionStyle is null, the same as an explicit imgType of 0, so callers
        // cannot tell the two apart.
        return intentionStyle !=null ? intentionStyle.imgType : 0;
    }
}
