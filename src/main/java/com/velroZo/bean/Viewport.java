/*
 * Serializable rectangle identified by id, given as x1, x2, y1 and y2 float coordinates.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class Viewport implements Serializable, JsonInterface {
    public String id;
    public float x1;
    public float x2;
    public float y1;
    public float y2;
}
