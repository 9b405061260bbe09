/*
 * Declares two accessors, a topic and a client id, for implementers to supply.
 */
package com.rallerel.oversea.mgtv.mgmqtt;

public interface MqttTopicProvider {
    String getTopic();

    String getClientId();
}
