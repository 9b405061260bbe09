package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Where a hot-spot or notify barrage sits over the video: top is a percentage of the container
 * height (0 or less leaves the view where its layout puts it).
 */
public class Position implements JsonInterface {
    private float top;

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
