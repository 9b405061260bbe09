/*
 * Holds one direct share request: a type, a style (STYLE_LINK for a link share, STYLE_BITMAP for
 * an image share), and the text, image, link and description.
 */
package com.rallerel.oversea.share_api.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class JsDirectShareInfo implements JsonInterface {
    public static final String STYLE_LINK = "0";
    public static final String STYLE_BITMAP = "1";

    public String type;

    /*标识的是 分享形式
    * STYLE_LINK代表的是URL链接形式。STYLE_BITMAP代表的是图片形式。*/
    public String style;

    //分享的文字内容
    public String title;

    //分享图片
    public String shareIcon;

    //分享地址
    public String shareUrl;

    //链接描述
    public String shareDesc;
}
