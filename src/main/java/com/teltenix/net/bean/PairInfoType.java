/*
 * A type string paired with a list of aid integers, with getters, setters and a toString. PairInfo
 * holds a list of these, and both fields are null until set.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class PairInfoType implements Serializable, JsonInterface {
    private String type;
    private List<Integer> aid;

    public List<Integer> getAid() {
        return aid;
    }

    public String getType() {
        return type;
    }

    public void setAid(List<Integer> aid) {
        this.aid = aid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The aid list prints through List.toString, so a null list shows as null and elements
        // appear in list order.
        return "PairInfoType{" +
                "type='" + type + '\'' +
                ", aid=" + aid +
                '}';
    }
}
