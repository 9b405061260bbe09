/*
 * Plain data holder for a direct WeChat or Moments share; per the field comments, type picks the
 * target and style takes STYLE_LINK or STYLE_BITMAP.
 */
package com.cyvenor.share.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 直接分享微信或者微信朋友圈
 */
public class JsDirectShareInfo implements JsonInterface {
    public static final String STYLE_LINK = "0";
    public static final String STYLE_BITMAP = "1";

    public String title; // 标题
    public String shareDesc; // 描述
    public String type; // 类型 0为微信，1为微信朋友圈
    public String style; // 分享类型 0为链接分享，1为图片分享
    public String shareIcon; // 分享图标url
    public String shareUrl; // 分享给朋友的url
}
