/*
 * Serializable map of factor beans, keyed by name.
 */
package com.velroZo.bean.interactjsbridgebean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InteractFactors implements Serializable, JsonInterface {
    public Map<String, InteractFactorsBean> factors = new HashMap<>();

    /**
     * Stores item under item.name; a second item with the same name replaces the first, and a null
     * item throws NullPointerException.
     */
    public void addItem(InteractFactorsBean item){
        factors.put(item.name,item);
    }
}
