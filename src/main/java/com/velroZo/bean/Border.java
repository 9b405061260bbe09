/*
 * Gives a box position and size as percentage strings, plus a background image reference, with no
 * logic.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class Border implements Serializable, JsonInterface {
    public String left; // 距离左边的百分比
    public String top; // 距离上边的百分比
    public String width; // 宽度百分比
    public String height; // 高度百分比
    public String backgroundNormalImage;
}
