/*
 * Describes a JSBridge share request: a common icon, URL, title and description, plus optional
 * per-platform overrides under customInfo. Gson maps JSON keys through @SerializedName, so the
 * keys come from the annotations and not from the Java field names.
 */
package com.cyvenor.h5.callback.param;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge回调参数  - 分享
 */
public final class JsParameterShare implements JsonInterface {
    @SerializedName("shareIcon")
    public String shareIcon;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("customInfo")
    public CustomInfo customInfo;

    public static class CustomInfo {

        /**
         * The JSON keys here are the platform labels. Each platform entry stays null when its key
         * is absent, so readers must fall back to the common fields.
         */
        @SerializedName("QQ空间")
        public PlatformInfo qqZone;
        @SerializedName("QQ")
        public PlatformInfo qq;
        @SerializedName("新浪")
        public PlatformInfo weibo;
        @SerializedName("微信")
        public PlatformInfo wechat;
        @SerializedName("朋友圈")
        public PlatformInfo wechatMoments;
        @SerializedName("Facebook")
        public PlatformInfo facebook;
        @SerializedName("Twitter")
        public PlatformInfo twitter;

        public static class PlatformInfo {
            /**
             * The JSON carries these four values under the letters a to d. Renaming the Java
             * fields leaves parsing unchanged, but changing the annotation keys breaks it.
             */
            @SerializedName("a")
            public String title;
            @SerializedName("b")
            public String description;
            @SerializedName("c")
            public String imageUrl;
            @SerializedName("d")
            public String url;
        }
    }
}
