/*
 * A mutable pair of float coordinates; the constructor takes x before y, even though the fields
 * are declared y first.
 */
package com.teltenix.model;

public class FloatPoint {
    public float y;
    public float x;

    public FloatPoint(float x,float y){
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }
    public void setY(float y) {
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

}
