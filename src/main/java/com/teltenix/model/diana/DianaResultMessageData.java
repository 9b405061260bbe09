/*
 * Wraps a DianaResultMessage payload under data, alongside a type string.
 */
package com.teltenix.model.diana;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaResultMessageData implements Serializable, JsonInterface {
    public String type;
    public DianaResultMessage data;
}
