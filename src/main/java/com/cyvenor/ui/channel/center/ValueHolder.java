/*
 * Generic message payload: a fixed name plus one public slot per common value type, filled by the
 * sender as needed. Unset slots keep Java defaults (0, false, null).
 */
package com.cyvenor.ui.channel.center;

/**
 * 值对象
 */
public class ValueHolder {

    public ValueHolder(String name) {
        this.name = name;
    }

    public final String name;
    public int intValue;
    public float floatValue;
    public boolean boolValue;
    public String stringValue;
    public Object objectValue;
    public boolean[] boolArray;
    public int[] intArray;
    public String[] stringArray;
    public Object[] objectArray;

}
