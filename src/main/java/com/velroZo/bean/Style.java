package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * Look and place of one interactive element, as the interactive video data sends it: position
 * and size in the design's units (defaultWidth/defaultHeight, when set, are already in pixels),
 * opacity, colour strings and the background picture.
 */
public class Style implements Serializable, JsonInterface {
    public float left;
    public float top;
    public float width;
    public float height;
    public int defaultWidth;
    public int defaultHeight;
    public float alpha;
    public String backgroundColor;
    public String backgroundNormalImage;
    public String fontColor;
    public String selectColor;
    public String progressColor;
    public String progressEndColor;
}
