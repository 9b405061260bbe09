/*
 * Gson-mapped holder for share parameters coming from JS: common content fields plus optional
 * per-target entries grouped in customInfo.
 */
package com.cyvenor.share.bean;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js的跳转参数实体
 */
public class JsParameterShare implements JsonInterface {

    @SerializedName("title") public String title; // 标题
    @SerializedName("desc") public String desc; // 描述
    @SerializedName("shareIcon") public String shareIcon; // 分享图标url
    @SerializedName("shareUrl") public String shareUrl; // 分享给朋友的url
    @SerializedName("customInfo") public CustomInfo customInfo;

    public static class CustomInfo implements JsonInterface{  // 关联分享

        /**
         * The JSON keys are the Chinese target names in the annotations, not the field names; a
         * key missing from the JSON leaves its field null.
         */
        @SerializedName("微信") public ItemBean wechat;
        @SerializedName("朋友圈") public ItemBean moments;
        @SerializedName("新浪") public ItemBean weibo;
        @SerializedName("QQ") public ItemBean qq;
        @SerializedName("Twitter") public ItemBean twitter;
        @SerializedName("Facebook") public ItemBean facebook;
        @SerializedName("QQ空间") public ItemBean qzone;
        @SerializedName("短信") public ItemBean sms;
        @SerializedName("面对面") public ItemBean faceToFace;
        @SerializedName("饭团") public ItemBean fantuan;

        public static class ItemBean implements JsonInterface {
            public String title; // 标题
            public String desc; // 描述
            public String url; // 分享给朋友的url
            public String img; // 分享图标url
        }
    }
}
