/*
 * Holds timing, style and image for a countdown view; startTime and duration are floats, while
 * defaultStyle and type are int codes.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 倒计时数据
 */
public class CountDown implements Serializable, JsonInterface {

    public String id; // 对应CountDown视图ID
    public float startTime; // 显示时间
    public float duration; // 持续时间
    public int defaultStyle;

    public Style style; // 视图风格
    public String image; // 视图缩略图地址
    public int type; // 倒计时布局类型:0图文；1视频；2GIF


}
