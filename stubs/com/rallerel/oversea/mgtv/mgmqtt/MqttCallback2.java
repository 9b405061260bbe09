/*
 * Stand-in for the MQTT push SDK's subscription callback (MqttCallback2), which no registry serves:
 * the app's push channel to its MQTT broker, a service that can't be had here.
 */
package com.rallerel.oversea.mgtv.mgmqtt;

/**
 * Told the outcome of a topic subscription and given the messages that arrive on the topic.
 *
 * @param <T> the type of the messages
 */
public interface MqttCallback2<T> {

    void onSubscribeSuccess(String topic);

    void onReceive(String topic, T message);

    void onSubscribeFailure(String topic, String message);
}
