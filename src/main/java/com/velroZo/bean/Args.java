/*
 * Holds one string field and supports a shallow copy through Object.clone.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 触发素材行为类型
 *
 */
public class Args implements Serializable,JsonInterface ,Cloneable{

	public String a;
    @Override
    public Args clone() throws CloneNotSupportedException {
        return (Args)super.clone();
    }
}
