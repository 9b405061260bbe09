/*
 * Wraps a DianaEventMessage payload under data, alongside a type string.
 */
package com.teltenix.model.diana;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaEventMessageData implements Serializable, JsonInterface {
    public String type;
    public DianaEventMessage data;
}
