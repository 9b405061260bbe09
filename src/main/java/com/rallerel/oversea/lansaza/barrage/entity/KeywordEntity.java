package com.rallerel.oversea.lansaza.barrage.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * Holds status, seq and a Data that has a total string and a list of Keyword entries.
 */
public class KeywordEntity implements Cloneable {

    public String seq;
    public int status;
    public Data data;

    public static class Data implements JsonInterface, Cloneable {

        public String total;
        public List<Keyword> list;
    }

    /**
     * Each Keyword carries the longs s and e and a list of key strings.
     */
    public static class Keyword implements JsonInterface, Cloneable {

        public long s;
        public long e;
        public List<String> key;
    }

}
