/*
 * Holds the single target string of an action, with no logic.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ActionSubData implements Serializable, JsonInterface {
    public String target; // 跳转目标
}
