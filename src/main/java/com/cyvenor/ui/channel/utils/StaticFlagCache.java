/*
 * A process-wide map of string keys to booleans that any caller can set, read, test or wipe.
 */
package com.cyvenor.ui.channel.utils;

import java.util.HashMap;

public class StaticFlagCache {
    /**
     * One static instance is shared by every caller. Entries stay until clearFlags empties the
     * whole map.
     */
    private static final HashMap<String, Boolean> flags = new HashMap<>();

    public static final void putFlag(String key, boolean value) {
        flags.put(key, value);
    }

    public static final boolean getFlag(String key) {
        // A missing key reads as false, so use hasFlag to tell an absent key from a stored false.
        if (flags.containsKey(key)) {
            // putFlag only ever stores autoboxed primitives, so a present key never maps to null
            // here.
            return flags.get(key).booleanValue();
        }
        return false;
    }

    public static final boolean hasFlag(String key) {
        return flags.containsKey(key);
    }

    public static final void clearFlags() {
        flags.clear();
    }
}
