/*
 * Base message fields uuid, event, code and msg, which the result and status messages extend.
 */
package com.teltenix.model.diana;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaEventMessage implements Serializable, JsonInterface {
    public String uuid;
    public String event;
    public String code;
    public String msg;
}
