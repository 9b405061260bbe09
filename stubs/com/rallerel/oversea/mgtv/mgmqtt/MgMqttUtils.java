/*
 * Stand-in for the MQTT push SDK's topic helper (MgMqttUtils), which no registry serves: the app's
 * push channel to its MQTT broker, a service that can't be had here.
 */
package com.rallerel.oversea.mgtv.mgmqtt;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The modules that listen on the push channel, each under its topic with the class its messages
 * are parsed into. There is no broker to reach: a subscription is refused and no message or value
 * is ever pushed.
 */
public final class MgMqttUtils {

    private static final String TAG = "MgMqttUtils";

    private static final Map<String, Class<?>> MESSAGE_CLASSES = new HashMap<>();

    private MgMqttUtils() {
    }

    /** Registers the class that the messages of {@code topic} are parsed into. */
    public static synchronized void registerModules(String topic, Class<?> messageClass) {
        MESSAGE_CLASSES.put(topic, messageClass);
    }

    /**
     * Registers the message class of {@code topic} and the listener its messages would go to. No
     * message ever arrives without a broker, so the listener is not kept.
     */
    public static void registerModules(String topic, Class<?> messageClass, MqttCallback2<?> listener) {
        registerModules(topic, messageClass);
    }

    /** Forgets the message class of {@code topic}. */
    public static synchronized void unregisterModules(String topic) {
        MESSAGE_CLASSES.remove(topic);
    }

    /** The class registered for the messages of {@code topic}; null when none is. */
    public static synchronized Class getTopicClass(String topic) {
        return topic == null ? null : MESSAGE_CLASSES.get(topic);
    }

    /** The topic of {@code topic}'s instance {@code param} ("topic/param"); null without a topic. */
    public static String parseTopic(String topic, String param) {
        if (topic == null || topic.isEmpty()) {
            return null;
        }
        return param == null || param.isEmpty() ? topic : topic + "/" + param;
    }

    /** Subscribes to {@code topic}; false, as there is no broker to subscribe with. */
    public static boolean subscribeToMqtt(String topic) {
        Log.w(TAG, "subscribeToMqtt: no MQTT broker available, topic " + topic + " not subscribed");
        return false;
    }

    /** Drops the subscription to {@code topic}; there never is one. */
    public static void unsubscribeFromMqtt(String topic) {
    }

    /** The last value pushed for {@code key} on {@code topic}; null, as nothing is ever pushed. */
    public static String getValue(String key, String topic) {
        return null;
    }
}
