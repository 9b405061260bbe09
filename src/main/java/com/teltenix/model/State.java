package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * A star-wish float state as its H5 page reports it: the state ("normal", "lessen"), the action
 * that led to it (1 restore, 2 shrink) and the size the page asks for in dip.
 */
public class State implements JsonInterface {
    private String state;
    private int action;
    private int width;
    private int height;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
