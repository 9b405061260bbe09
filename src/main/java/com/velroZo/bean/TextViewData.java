package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * A text element of an interactive overlay: its text, look, when it shows and the action it
 * starts.
 */
public class TextViewData implements Serializable, JsonInterface {
    public String id;
    public String text;
    public Style style;
    public float startTime;
    public float duration;
    public int defaultStyle;
    public boolean isSelected;
    public int payType;
    public Interative interactive;
}
