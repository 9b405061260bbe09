/*
 * Holds one Paho MQTT client that subscribes to a single topic and passes incoming messages to the
 * callback given at construction. setTopic must be called before connect, which also needs a
 * network connection and a device uid. connect tears down any earlier client before building a new
 * one, and disconnect closes it and drops it. Errors are printed and swallowed, so callers learn
 * the outcome only through isConnected.
 */
package com.cyvenor.ui.player.chatroom.controller;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.live.tools.toolkit.utils.FileUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class MqttConnection {

    private static final String TAG = "a";

    private static final String BROKER_URL = "tcp://broker.example:1883";
    /**
     * Both values are in seconds, as Paho's MqttConnectOptions expects.
     */
    private static final int CONNECT_TIMEOUT = 5;
    private static final int KEEP_ALIVE_INTERVAL = 90;

    /**
     * QoS 0 delivers each message at most once, with no acknowledgement or redelivery.
     */
    private static final int QOS = 0;

    private Context context;
    private MqttCallback callback;
    private MqttClient client;
    private MqttDefaultFilePersistence persistence;
    private String topic;

    public MqttConnection(Context context, MqttCallback callback) {
        this.context = context;
        this.callback = callback;

        // Paho's file persistence keeps client state under the app cache directory, and every
        // client this object creates uses it.
        this.persistence = new MqttDefaultFilePersistence(FileUtils.getAppCacheFile(context).getAbsolutePath());
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void connect() {
        boolean net = NetworkUtils.isNetworkConnected(this.context);

        if (!net) {
            return;
        }

        if (TextUtils.isEmpty(topic) || TextUtils.isEmpty(DeviceInfo.getUid())) {
            return;
        }

        if (isConnected()) {
            return;
        }

        // Releases a client left from an earlier failed connect, which is still assigned but not
        // connected.
        disconnect();

        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(DeviceInfo.getUid());
        options.setPassword("".toCharArray());
        options.setConnectionTimeout(CONNECT_TIMEOUT);
        options.setKeepAliveInterval(KEEP_ALIVE_INTERVAL);

        try {
            // The device uid serves as both client id and user name; under MQTT rules the broker
            // drops an older session that holds the same client id.
            client = new MqttClient(BROKER_URL, DeviceInfo.getUid(), persistence);
            client.connect(options);
            // The callback is set before subscribe so messages arriving right after subscribing
            // reach it.
            client.setCallback(callback);
            client.subscribe(topic, QOS);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            if (client != null) {
                try {
                    client.disconnect();
                } finally {
                    client.close();
                    client = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

}
