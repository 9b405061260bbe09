/*
 * Gives the close button's placement as percentage strings for left, top, width and height.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 关闭按钮数据
 *
 */
public class CloseButton implements Serializable, JsonInterface {

    public String left; // 距离左边的百分比
    public String top; // 距离上边的百分比
    public String width; // 宽度百分比
    public String height; // 高度百分比
}
