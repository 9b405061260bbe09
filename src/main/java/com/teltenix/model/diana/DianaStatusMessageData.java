/*
 * Wraps a DianaStatusMessage payload under data, alongside a type string.
 */
package com.teltenix.model.diana;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaStatusMessageData implements Serializable, JsonInterface {
    public String type;
    public DianaStatusMessage data;
}
