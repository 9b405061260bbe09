/*
 * Serializable result with an int status, a string data and an untyped extra object.
 */
package com.velroZo.bean.interactjsbridgebean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class InteractJsResult  implements Serializable, JsonInterface {

    public int status;
    public String data;
    public Object extra;

}
