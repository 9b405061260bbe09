/*
 * Loading bar settings: an id, colors as strings, text and an int show flag, as fields only.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 控件数据
 *
 */
public class LoadingBarData implements Serializable, JsonInterface {

    public String id;
    public String backgroundColor;
    public String progressColor;
    public String text;
    public int show;
    public LoadingBarData(){}
}
