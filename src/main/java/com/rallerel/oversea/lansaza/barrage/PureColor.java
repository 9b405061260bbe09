package com.rallerel.oversea.lansaza.barrage;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * One colour of a barrage text colour, as the barrage config sends it: red, green and blue, each
 * 0-255.
 */
public class PureColor implements JsonInterface, Cloneable {

    private static final long serialVersionUID = 1L;

    public int r;
    public int g;
    public int b;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "{r=" + r + ", g=" + g + ", b=" + b + "}";
    }
}
