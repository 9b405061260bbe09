/*
 * Carries the imageFormat config. refresh derives three transient switches from the Android jpg
 * and gif target formats, and StarterMobileConfigSubscriber then copies those switches into the
 * image loader's format settings.
 */
package com.rallerel.oversea.starter.config;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ImageFormatBean implements Serializable, JsonInterface {
    private static final long serialVersionUID = 7093200523425281361L;
    /**
     * 是否开启，1 开启
     */
    public int enable = 1;
    /**
     * 编解码配置
     */
    public coders coders;
    /**
     * 格式转换配置
     */
    public Transforms transform;
    /**
     * 是否启用AVIF，由transform计算
     * 1 是 0 否
     */
    public transient int formatAVIF = 0;
    /**
     * 是否开启webp，由transform计算
     * 1 是 0 否
     */
    public transient int formatWebP = 0;
    /**
     * 动图是否转为webp
     */
    public transient int GifToWebP = 0;

    /**
     * 白名单域名或者pattern
     */
    public List<String> whiteHosts;

    /**
     * Only ever sets a switch to 1, never back to 0, so it relies on the zero defaults of a fresh
     * instance; with a null transform or a null android part all three stay 0. TextUtils.equals is
     * null-safe, so a missing jpg or gif just leaves its switch at 0. Example: jpg "avif" and gif
     * "webp" give formatAVIF 1, formatWebP 0 and GifToWebP 1. Since jpg holds one value, at most
     * one of formatAVIF and formatWebP can be 1.
     */
    public void refresh() {
        if(transform != null && transform.android != null) {
            // 根据jpg和gif的目标格式设置开关
            if (TextUtils.equals("avif", transform.android.jpg)) {
                formatAVIF = 1;
            }
            if (TextUtils.equals("webp", transform.android.jpg)) {
                formatWebP = 1;
            }
            if (TextUtils.equals("webp", transform.android.gif)) {
                GifToWebP = 1;
            }
        }
    }
    public static class coders implements Serializable, JsonInterface {
        private static final long serialVersionUID = -7932748292133043685L;
        public coder android;

        /**
         * Per-codec integers that refresh does not read.
         */
        public static class coder implements Serializable, JsonInterface {
            private static final long serialVersionUID = 3610371226430934480L;
            public int webp;
            public int avif;
            public int heic;
        }
    }

    public static class Transforms implements Serializable, JsonInterface {
        private static final long serialVersionUID = -8057662134723116120L;
        // 安卓端的转换配置
        public Transform android;

        public static class Transform implements Serializable, JsonInterface {
            private static final long serialVersionUID = 1348071632699077240L;
            /**
             * jpg的目标格式，如 webp、avif
             */
            public String jpg;
            /**
             * refresh does not consult jpeg or png; only jpg and gif drive the switches.
             */
            public String jpeg;
            public String png;
            /**
             * gif的目标格式，如 webp
             */
            public String gif;
        }
    }
}
