/*
 * Pairs a factor name with an integer value, with no logic.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 因子数据
 *
 */
public class Factor implements Serializable, JsonInterface {
    public int value; // 因子值
    public String name; // 因子名称

}
