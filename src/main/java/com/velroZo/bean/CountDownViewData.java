/*
 * Holds size, progress and background colors, alpha and countdown time for drawing a countdown
 * view, as fields only.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class CountDownViewData implements Serializable, JsonInterface {
    public String id;
    public float width;
    public float height;
    public Color progressColor;
    public Color backgroundColor;
    public int alpha;
    public float time; //倒计时时间
    public CountDownViewData(){}

}
