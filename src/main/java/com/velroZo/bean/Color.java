/*
 * Stores RGB channels as ints and alpha as a float, with no conversion code.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 颜色数据
 *
 */
public class Color implements Serializable, JsonInterface  {

    public int r; // 红色值
    public int g; // 绿色值
    public int b; // 蓝色值
    public float a; // 透明度
}
