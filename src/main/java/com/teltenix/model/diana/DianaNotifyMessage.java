/*
 * A notification that carries uuid, type, aid, ptype and vast strings, plus a Position holding
 * start and end coordinates.
 */
package com.teltenix.model.diana;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class DianaNotifyMessage implements Serializable, JsonInterface {
    public String uuid;
    public String type;
    public String aid;
    public String ptype;
    public Position position;
    public String vast;
}
