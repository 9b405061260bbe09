/*
 * Holds an action's type string and its ActionSubData payload, with no logic.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 弹幕对应的action属性
 *
 */
public class ActionData implements Serializable, JsonInterface {
    public String type; // 弹幕事件类型
    public ActionSubData data; // 事件对应具体数据

}
