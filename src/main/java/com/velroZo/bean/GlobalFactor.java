/*
 * A named factor with a scope, a type and a long initial value that isFactorReach compares against
 * conditions.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 因子基本数据
 *
 */
public class GlobalFactor implements Serializable, JsonInterface {
    public String name; // 因子名
    public String fname; // 因子中文名
    public int scope; // 因子作用范围
    public int ftype; // 因子类型
    public long init; // 数字(初始值)

}
