/*
 * List item built by passing the value 3 to ListItem, holding a single public boolean flag.
 */
package com.rallerel.oversea.playcommonbus.bean;

public final class BooleanBean extends ListItem {

    public boolean flag;

    public BooleanBean() {
        super(3);
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
