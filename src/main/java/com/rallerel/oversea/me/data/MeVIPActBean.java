/*
 * JSON model for a VIP activity entry: image, link, names, report identifiers and click and show
 * report URL lists, with enable() deciding whether it counts.
 */
package com.rallerel.oversea.me.data;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 星VIP活动Bean类
 */
public class MeVIPActBean implements JsonInterface {
    /**
     * 图片
     */
    public String image;

    /**
     * 跳转链接
     */
    public String pageUrl;

    /**
     * 是否开启
     */
    public boolean enable() {
        // True when either image or name is non-empty; TextUtils.isEmpty treats null and "" alike,
        // so both null gives false.
        return !TextUtils.isEmpty(image) || !TextUtils.isEmpty(name);
    }

    public String name;
    public String subName;

    /**
     * vip活动曝光上报关键标识
     */
    public int plan_id;
    public int creativity_id;
    public List<String> click_report_urls;
    public List<String> show_report_urls;

}
