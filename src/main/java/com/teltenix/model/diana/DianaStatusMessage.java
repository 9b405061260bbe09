/*
 * Event message fields plus a success flag, which stays false unless set.
 */
package com.teltenix.model.diana;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaStatusMessage extends DianaEventMessage implements Serializable, JsonInterface {
    public boolean success;
}
