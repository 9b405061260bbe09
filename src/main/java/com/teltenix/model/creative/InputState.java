/*
 * Holds one integer input type, default 0, and unlike its siblings is not Serializable.
 */
package com.teltenix.model.creative;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 输入法状态
 */
public class InputState implements JsonInterface{
    public void setType(int type) {
        this.type = type;
    }

    public int type = 0;
}
