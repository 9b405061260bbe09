/*
 * Holds a download promotion card read from JSON: its image address plus the report URL lists for
 * showing and clicking the card.
 */
package com.rallerel.oversea.offline.ui.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class DownloadPromotionBean implements JsonInterface {

    /**
     * 图片地址
     */
    public String img;

    /**
     * 引导展示卡片时的上报链接
     */
    public List<String> show_report_urls;

    /**
     * 点击引导承载页卡片上报链接
     */
    public List<String> click_report_urls;
}
