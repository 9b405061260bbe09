/*
 * Share data passed between web script and client, holding title, description, icon, link, type
 * and a style code. The three constants name the valid style codes.
 */
package com.rallerel.oversea.xweb.entity;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js-分享 将js-客户端需要的数据统一一下,用于保存webview的title和desc，因为有可能只传icon，webview需要保存这些数据
 */
public class JsDirectMoreInfo implements JsonInterface {

    /**
     * Style codes are strings, so compare style with equals against these constants, not by
     * number.
     */
    public static final String STYLE_LINK = "0";        //分享文案+小图

    public static final String STYLE_BITMAP = "1";      //推送图像

    public static final String STYLE_GIF = "2";         //推送GIF

    @SerializedName("title")
    public String title;

    /**
     * shareDesc and the fields after it have no SerializedName, so they map by field name.
     */
    public String shareDesc;

    @SerializedName("shareIcon")
    public String shareIcon;

    @SerializedName("shareUrl")
    public String shareUrl;

    public String type;

    public String style;

}
