/*
 * Extends the shared share data with a description and optional overrides for each platform. Each
 * platform key in the JSON maps to its own item holding a title, description, image and url.
 */
package com.rallerel.oversea.xweb.entity;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js「更多选项」的参数
 */
public class JsParameterMore extends JsDirectMoreInfo {

    /**
     * desc sits beside the inherited shareDesc, so each instance has both fields.
     */
    public String desc;

    /**
     * 更多选项的自定义属性
     */
    public CustomInfo customInfo;

    public static class CustomInfo implements JsonInterface {

        /**
         * SerializedName keys must match the JSON keys exactly, including the Chinese ones; a
         * missing key leaves its field null.
         */
        @SerializedName("QQ")
        public ItemBean qq;

        @SerializedName("QQ空间")
        public ItemBean qzone;

        @SerializedName("微信")
        public ItemBean wechat;

        @SerializedName("朋友圈")
        public ItemBean moments;

        @SerializedName("新浪")/* 新浪微博 */
        public ItemBean weibo;

        @SerializedName("面对面")
        public ItemBean faceToFace;

        @SerializedName("Facebook")
        public ItemBean facebook;

        @SerializedName("Twitter")
        public ItemBean twitter;

        @SerializedName("短信")
        public ItemBean sms;

        @SerializedName("饭团")
        public ItemBean fantuan;

        public static class ItemBean implements JsonInterface {
            public String title;//微信好友, 微信朋友圈
            public String desc;
            public String img; //图片url地址
            public String url; //分享的url
        }
    }
}
