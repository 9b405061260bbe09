package com.rallerel.media.global;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kernels alive in the process, by key (the kernel's hash code as text).
 */
public class PlayerRegistry {

    private static final Map<String, Object> sPlayers = new ConcurrentHashMap<>();

    public static void register(String key, Object player) {
        sPlayers.put(key, player);
    }

    public static void unregister(String key) {
        sPlayers.remove(key);
    }
}
