package com.rallerel.oversea.play.vod.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VipEntity implements JsonInterface {

    private static final long serialVersionUID = -2170241276719309738L;

    public String pri_img;  // 背景图
    public String title;    // 跑马灯 文案
    public String btn_text; // 按钮文案
    public String pop_text;

    /**
     * Only 1 shows it; 0, any other value and the unset default all hide it.
     */
    public int display;     //是否现实   1- 现实    非1和0 默认不现实
    public int half_disp;   //是否半屏显示  1—半屏（之前的逻辑）0—全屏

    public int style;    // 2A/2B 等类型判断

    public String bg_img;       // 背景图
    public List<String> show_report_urls;//曝光地址
    public List<String> click_report_urls;//点击地址
    /**
     * Starts false; set it after the first exposure report so the report is not sent again.
     */
    public boolean isExposured= false;//是否上报过曝光地址

    public String url;
    public int url_type;
    public String actId;   //活动号
}
