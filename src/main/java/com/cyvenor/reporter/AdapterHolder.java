/*
 * Holds one process-wide Adapter, starting as an empty anonymous implementation, which callers may
 * replace through the static setter.
 */
package com.cyvenor.reporter;

/**
 * 负责持有{@link Adapter}的类.
 */
public class AdapterHolder {

    static Adapter adapter = new Adapter() {};

    public static void setAdapter(Adapter adapter) {
        AdapterHolder.adapter = adapter;
    }

    public static Adapter getAdapter() {
        return adapter;
    }

    public interface Adapter {
    }
}
