/*
 * Describes one playable stream source: URL and id, definition, third-party CDN flag, tips, pay
 * flag, stream format and codec, a display name with its label style, and the URL's lifetime.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class LiveItemSourceEntity extends JsonEntity  {

    private static final long serialVersionUID = 7537099753147127700L;

    /**
     * These are the expected values of videoFormat. They are upper-case, so any comparison against
     * them must match case exactly.
     */
    public final static String VIDEO_FROMAT_H264 = "H264";
    public final static String VIDEO_FROMAT_H265 = "H265";
    /**
     * definition : 480P
     * isothercdn : 0  是否第三方cdn转码  1:是 0:否
     */

    public String url;
    public String sid;
    public String definition;
    public String isothercdn;
    public String npuk;            //内核sdk支持
    public String tips;
    public String needPay;         //0 不需要付费 1 需要付费
    public String format; //nhv_v3 or mglive
    public String videoFormat; //H264 H265
    public static class CornerLabelStyle extends JsonEntity{
        public String color;
        public String font;
    }
    public String name;
    public CornerLabelStyle cornerLabelStyle;
    /**
     * The lifetime in seconds is held as a string and must be parsed before any arithmetic.
     */
    public String urlExpireDuration;  //单位为s,地址过期状态

}
