/*
 * Paho MQTT client that keeps a reference to the token data it belongs to. The token is set after
 * construction and read back through a nullable getter.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveMqttTokenData;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

// MQTT client that carries the token data it was created for.
public class TokenMqttClient extends MqttClient {
    public ErlangLiveMqttTokenData token;


    public TokenMqttClient(@NonNull String serverURI, @NonNull String clientId, @NonNull MqttClientPersistence persistence) throws MqttException {
        // The Paho constructor can throw MqttException, which is passed on unhandled.
        super(serverURI, clientId, persistence);
    }

    @Nullable
    public ErlangLiveMqttTokenData getToken() {
        return token;
    }

    public void setToken(@NonNull ErlangLiveMqttTokenData token) {
        this.token = token;
    }

}
