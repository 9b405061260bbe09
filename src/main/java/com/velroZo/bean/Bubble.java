/*
 * Holds a bubble's content, timing and style, together with the interactive actions attached to
 * it.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 弹幕数据
 *
 */
public class Bubble  implements Serializable, JsonInterface,Cloneable {

    public String id; // 弹幕ID
    public int type; // 弹幕布局类型:0图文；1视频；2GIF
    public float duration; // 弹幕持续时间
    public String text; // 文字
    public String image; // 弹幕缩略图地址
    public String sound; // 音频地址
    public Style style; // 弹幕风格数据
    public List<InterativeData> interactive; // 弹幕对应的操作（如点击图片/文字后，有跳转等）
    @Override
    public Bubble clone() throws CloneNotSupportedException {
        return (Bubble)super.clone();
    }
}
