/*
 * Describes a direct share request from H5: the target types as one comma-separated string, the
 * title, description, icon and link, and a style string that is compared against STYLE_LINK or
 * STYLE_BITMAP.
 */
package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 分享类型
 */
public final class JsParameterDirectShare implements JsonInterface {
    /* 样式：0:链接（默认），1:图片*/
    public static final String STYLE_LINK = "0", STYLE_BITMAP = "1";

    public String type;    // "1,2,3,4,5,6,7,8,9,10",
    public String title;    // "分享数据title",
    public String shareDesc;    // "数据简述",
    public String shareIcon;    // "分享图图标地址",
    public String shareUrl;    // "分享目标链接",
    public String style;    // "样式：0:链接（默认），1:图片"
}
