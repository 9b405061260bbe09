/*
 * Serializable timed trigger: a time, id, label, skippable flag, branch and a list of actions,
 * plus a used flag.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class Timertrigger implements Serializable, JsonInterface {
    public float time;
    /**
     * Starts false; the field is public and also reached through isUsed and setUsed, and both
     * paths touch the same value.
     */
    public boolean isUsed;
    public String id;
    public String label;
    public int skippable;
    public String branch;
    public List<ActionData> actions;

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }
}
