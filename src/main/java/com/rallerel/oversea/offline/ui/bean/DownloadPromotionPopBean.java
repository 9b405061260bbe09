/*
 * Holds a promotion pop-up read from JSON: a header, an image, a jump link, and separate report
 * URL lists for show, click and close events, each null unless set.
 */
package com.rallerel.oversea.offline.ui.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class DownloadPromotionPopBean implements JsonInterface {

    /**
     * 标题
     */
    public String header;
    /**
     * 图片地址
     */
    public String img;

    /**
     * 跳转链接
     */
    public String jump_url;

    /**
     * 展示上报链接
     */
    public List<String> show_report_urls;

    /**
     * 点击上报链接
     */
    public List<String> click_report_urls;


    /**
     * 关闭上报链接
     */
    public List<String> close_report_urls;
}
