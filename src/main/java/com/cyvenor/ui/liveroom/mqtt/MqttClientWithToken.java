/*
 * Extends the MQTT client so that it carries the token data it was built from, which lets the
 * controller find the subscribed topic on disconnect and reconnect with the same settings on
 * retry.
 */
package com.cyvenor.ui.liveroom.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.ui.liveroom.bean.LiveMqttTokenData;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

class MqttClientWithToken extends MqttClient {

    /**
     * Null until setTokenData is called.
     */
    private LiveMqttTokenData tokenData;

    MqttClientWithToken(@NonNull String uri, @NonNull String clientId, @NonNull MqttClientPersistence persistence) throws MqttException {
        super(uri, clientId, persistence);
    }

    void setTokenData(@NonNull LiveMqttTokenData tokenData) {
        this.tokenData = tokenData;
    }

    @Nullable
    LiveMqttTokenData getTokenData() {
        return this.tokenData;
    }

}
