/*
 * Static hooks that take a subscriber plus an error or manager; both bodies are empty.
 */
package com.cyvenor.oversea.setting.mobile;

public final class SubscriberNotifier {
    public static void notifyError(MobileConfigSubscriber subscriber, Throwable cause) {
    }

    public static void notifySubscribe(MobileConfigSubscriber subscriber, MobileConfigManager manager) {
    }
}
