/*
 * One option: its text value and the interaction it triggers.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 选项数据
 *
 */
public class Options implements Serializable, JsonInterface {

    public String value; // 选项内容
    public Interative interactive; // 交互点
}
