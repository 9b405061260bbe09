/*
 * Static registry of network-change listeners; switchNetwork calls each registered listener once,
 * and all three methods lock on the class.
 */
package com.cyvenor.live.tools.common.receiver.network;

import java.util.HashSet;

/**
 * 网络变换管理器
 */

public class NetworkChangeManager {
    private static final HashSet<OnNetworkChangedListerner> CACHE = new HashSet<>();

    public synchronized static void register(OnNetworkChangedListerner listerner) {
        CACHE.add(listerner);
    }

    public synchronized static void unRegister(OnNetworkChangedListerner listerner) {
        CACHE.remove(listerner);
    }

    public synchronized static void switchNetwork() {
        if (CACHE.isEmpty()) {
            return;
        }
        // A listener that adds or removes a listener from inside onSwitchNetwork modifies the
        // HashSet mid-loop, which throws ConcurrentModificationException.
        for (OnNetworkChangedListerner listerner : CACHE) {
            listerner.onSwitchNetwork();
        }
    }
}
