/*
 * Carries the data that the promotion layers in the ui package bind: images, title, texts, button,
 * report URLs and summaryType, which picks list or span rendering of promotion. The fields have no
 * SerializedName, so their names must match the JSON keys exactly. The two transient flags are
 * skipped by Gson's default handling, so they only ever hold client-side state.
 */
package com.mirevio.vip.placement.dto;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 商业化播放页营销位
 **/
public class PlayPageVipTabInfo implements JsonInterface {

    public int display;
    public int half_disp;
    public int style;

    public String icon;
    public String bg_img;
    public String pri_img;
    public String title;
    public List<String> show_report_urls;
    public List<String> click_report_urls;
    public String promotion;
    public String tips;

    /** 按钮文本 */
    public String btn_text;
    public String url;
    public int url_type;
    /** 整体背景图 */
    public String new_bg_img;
    /**
     * 气泡文本
     */
    public String pop_text;

    /**
     * 0 列表展示文案，其他值 富文本展示文案
     */
    public int summaryType;

    public String actId;


    /*-----非服务端数据---------*/

    /** 是否已展示 */
    public transient boolean isExposured;
    /** 外部使用的曝光标志位 */
    public transient boolean externalExposureMark;
}
