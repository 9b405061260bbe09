/*
 * Badge data: a visibility flag, a factor string, an image and a style.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 角标数据
 *
 */
public class Dot implements Serializable, JsonInterface {
    public boolean isShow;
    public String factor;
    public String image;
    public Style style;
}
