/*
 * Two integer corner points, start and end, which DianaNotifyMessage uses as its position.
 */
package com.teltenix.model.diana;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class Position implements Serializable, JsonInterface {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
}
