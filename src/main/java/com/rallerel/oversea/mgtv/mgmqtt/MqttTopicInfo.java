/*
 * Exposes a topic string and a payload type string for an MQTT topic.
 */
package com.rallerel.oversea.mgtv.mgmqtt;

public interface MqttTopicInfo {

    String getTopic();

    String getPayloadType();
}
