/*
 * JSON model of an MQTT message with top-level fields such as topic, msg_type and platform, and a
 * nested data object carrying protocol, extra and a live_float block holding req_rand.
 */
package com.cyvenor.mqtt.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class MqttLiveAdEntity extends JsonEntity {
    public String ab_rage;
    public DataJson data;
    public String msg_type;
    public String platform;
    public String src;
    public String topic;

    public static class Data extends JsonEntity {
        public String req_rand;
    }

    public static class DataJson extends JsonEntity {
        public String extra;
        public Data live_float;
        public String protocol;
    }
}
