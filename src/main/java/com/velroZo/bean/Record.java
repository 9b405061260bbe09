/*
 * Serializable response envelope with code, message and a Data payload holding factors and player
 * records.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class Record implements Serializable, JsonInterface {
    public int code;
    public String msg;
    public Data data;
    public static class Data implements Serializable, JsonInterface {

        public List<Factor> factors;
        public PlayerRecord records;
    }

}
