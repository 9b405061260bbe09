/*
 * An MQTT client that also holds the token data it was built from, so the controller can later
 * read back the topic to unsubscribe and the settings to reconnect with. The token stays null
 * until setTokenData is called.
 */
package com.rallerel.oversea.live.scene.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.scene.bean.LiveMqttTokenData;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

public class BindDataBody extends MqttClient {

    public LiveMqttTokenData tokenData;

    public BindDataBody(@NonNull String serverURI, @NonNull String clientId, @NonNull MqttClientPersistence persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    @Nullable
    public LiveMqttTokenData getTokenData() {
        return tokenData;
    }

    public void setTokenData(@NonNull LiveMqttTokenData tokenData) {
        this.tokenData = tokenData;
    }
}
