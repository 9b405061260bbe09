/*
 * Models an advertisement message pushed over MQTT. It holds envelope strings (topic, src,
 * platform, ab_rage, msg_type) and a data object, whose live_float carries a req_rand string next
 * to the protocol and extra strings.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * mqtt push的广告数据
 */
public class MqttLiveAdEntity extends JsonEntity {

    public String topic;
    public String src;
    public String platform;
    public String ab_rage;
    public String msg_type;
    public DataJson data;

    public static class DataJson extends JsonEntity {

        public Data live_float;
        public String protocol;
        public String extra;

    }

    public static class Data extends JsonEntity {

        public String req_rand;
    }

}
