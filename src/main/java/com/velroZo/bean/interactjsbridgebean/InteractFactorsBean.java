/*
 * Serializable factor entry: name, fname, a long value, scope and ftype.
 */
package com.velroZo.bean.interactjsbridgebean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class InteractFactorsBean implements Serializable, JsonInterface {
    public String name;
    public String fname;
    public long value;
    public int scope;
    public int ftype;

}
