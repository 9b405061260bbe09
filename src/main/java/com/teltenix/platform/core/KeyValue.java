/*
 * Holds one mutable string key and string value, set together by the constructor and changed one
 * at a time by setters that return the same object, so calls can be chained. The class also
 * exposes public string and int constants that nothing in this class reads.
 */
package com.teltenix.platform.core;

public class KeyValue {

    public final static String STR_0 = "0";
    public final static String STR_1 = "1";
    public final static String STR_2 = "2";
    public final static String STR_3 = "3";
    public final static String STR_4 = "4";
    public final static String STR_5 = "5";
    public final static String STR_6 = "6";
    public final static String STR_7 = "7";
    public final static String STR_8 = "8";
    public final static String STR_9 = "9";
    public final static String STR_10 = "10";
    public final static String STR_12 = "12";
    public final static int INT_1 = 1;
    public final static int INT_2 = 2;
    public final static int INT_3 = 3;
    public final static int INT_4 = 4;
    public final static int INT_5 = 5;
    public final static int INT_6 = 6;
    public final static int INT_7 = 7;
    public final static int INT_8 = 8;

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    /**
     * Returns this rather than a new pair, so `new KeyValue("a", "b").setKey("c")` changes the
     * original object, and any holder of that reference sees the new key.
     */
    public KeyValue setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public KeyValue setValue(String value) {
        this.value = value;
        return this;
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
