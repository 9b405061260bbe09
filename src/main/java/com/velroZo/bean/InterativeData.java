/*
 * One option of an interaction: action type, target, value, args and an optional bubble.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 交互点选项数据
 *
 */
public class InterativeData implements Serializable,JsonInterface ,Cloneable{

    public String type; // 交互点目标动作类型
    public String target; // 交互点目标动作target

    public String action;
    public int value;
    public String args;

    public Bubble bubble;
    @Override
    public InterativeData clone() throws CloneNotSupportedException {
        // Makes a shallow copy; the bubble reference is shared with the original.
        return (InterativeData)super.clone();
    }

}
