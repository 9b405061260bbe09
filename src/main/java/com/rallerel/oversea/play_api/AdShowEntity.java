/*
 * Carries one ad's display text, colours, click target and report URLs, and converts it to and
 * from JSON through JsonUtils; toString produces the JSON that stringToObject reads back.
 */
package com.rallerel.oversea.play_api;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

import java.io.Serializable;

/**
 * Define: 显示的广告内容、上报等
 */
public class AdShowEntity implements Serializable, JsonInterface {
    private static final long serialVersionUID = 2412758432437400646L;
    //跳转类型
    public String url_type;
    //点击跳转地址
    public String url;
    //点击后上报地址
    public String click_report_url;
    //展现曝光后上报地址
    public String show_report_url;
    //正文文案
    public String text;
    //正文颜色
    public String text_color;
    //推广标识文案
    public String promotion;
    //推广标识颜色
    public String promotion_color;
    //是否半屏显示
    public int half_disp;

    /**
     * Returns null both for null or empty input and when parsing throws, so callers must
     * null-check the result.
     */
    public static AdShowEntity stringToObject(String objectString) {
        if (TextUtils.isEmpty(objectString)) return null;
        try {
            return JsonUtils.fromJson(objectString, AdShowEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this, AdShowEntity.class);
    }
}
