/*
 * Lazily created shared holder for a mutable HashSet of item ids. getInstance builds it on first
 * call, and every later call returns the same object. The public static instance field can also be
 * reassigned directly, which replaces the shared set.
 */
package com.rallerel.oversea.ralnotix.utils;

import java.util.HashSet;
import java.util.Set;

public class StringSetHolder {
    public final Set<String> values = new HashSet<>();
    public static StringSetHolder instance;

    public static StringSetHolder getInstance() {
        if (instance == null) {
            instance = new StringSetHolder();
        }
        return instance;
    }

    public void clear() {
        values.clear();
    }

    public boolean contains(String itemId) {
        return values.contains(itemId);
    }

    public void remove(String itemId) {
        values.remove(itemId);
    }

    public void add(String itemId) {
        values.add(itemId);
    }
}
