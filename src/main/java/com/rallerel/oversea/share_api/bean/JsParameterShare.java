/*
 * Maps a share request's JSON through Gson @SerializedName keys: title, description, image and
 * link at the top level, plus an optional customInfo object that holds separate content for each
 * share channel.
 */
package com.rallerel.oversea.share_api.bean;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class JsParameterShare implements JsonInterface {
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("shareIcon")
    public String shareIcon;
    @SerializedName("shareUrl")
    public String shareUrl;

    /**
     * Null when the JSON has no customInfo key, and each channel field inside stays null when its
     * own key is absent.
     */
    @SerializedName("customInfo")
    public CustomInfo customInfo;

    /**
     * The JSON keys here are the channel labels themselves, several in Chinese, so they differ
     * from the Java field names, and a key must match exactly for its field to be filled.
     */
    public static class CustomInfo implements JsonInterface {
        @SerializedName("微信")
        public ItemBean wechat;
        @SerializedName("朋友圈")
        public ItemBean moments;
        @SerializedName("Facebook")
        public ItemBean facebook;
        @SerializedName("QQ")
        public ItemBean qq;
        @SerializedName("QQ空间")
        public ItemBean qzone;
        @SerializedName("新浪")
        public ItemBean weibo;

        @SerializedName("短信")
        public ItemBean sms;
        @SerializedName("面对面")
        public ItemBean faceToFace;
        @SerializedName("Twitter")
        public ItemBean twitter;
        @SerializedName("INS")
        public ItemBean Ins;
        @SerializedName("饭团")
        public ItemBean fantuan;

        public static class ItemBean implements JsonInterface {
            public String title;
            public String desc;
            public String img;
            public String url;
        }
    }
}
