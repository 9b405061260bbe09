package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JS分享的返回数据
 */
public class JsParameterShareResult implements JsonInterface {
    /**
     * An unset code stays 0, which reads as success.
     */
    public int code; //0：成功，-1：异常，-2：失败，-3：取消
    public String methodName;
    public JsShareResultData data;

    /**
     * 分享的平台数据
     */
    public static class JsShareResultData implements JsonInterface{

        /**
         * name and value arrive separately, so one may be set without the other.
         */
        public int value; /* 1:微信好友 2:微信朋友圈  4:QQ  5:QQ空间  6:短信  7:微博  8:面对面  9:链接  c:扫描  d:复制  e:保存图片  f:分享GIF  10:饭团*/
        public String name;
    }
}
