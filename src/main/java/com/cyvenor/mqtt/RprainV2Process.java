/*
 * Reuses all RprainProcess handling unchanged and only reports the protocol name "rprainv2".
 */
package com.cyvenor.mqtt;

/**
 * 红包雨处理类
 */

class RprainV2Process extends RprainProcess {
    RprainV2Process(AbstractMqttProcess abstractMqttProcess) {
        super(abstractMqttProcess);
    }

    @Override
    String getProtocolName() {
        return "rprainv2";
    }
}
