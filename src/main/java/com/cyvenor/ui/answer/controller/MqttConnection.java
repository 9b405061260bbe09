/*
 * Keeps one MQTT subscription per room for this device using the blocking Paho client. connect
 * first tears down any previous client. It then connects to AnswerConfig.MQTT_URL with the device
 * UUID as both client id and user name, installs the caller's MqttCallback and subscribes to the
 * room id as the topic. When an attempt fails, a delayed retry is scheduled. disconnect clears the
 * needRetry flag so that a pending retry does nothing. setRoomId must be called before connect,
 * because connect gives up when the room id is empty.
 */
package com.cyvenor.ui.answer.controller;

import app.core.AppContext;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.Logger2;
import app.util7.FileUtil;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.ui.answer.data.AnswerConfig;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class MqttConnection {

    private static final String TAG = "com.cyvenor.ui.answer.controller.a";

    // 连接超时
    private static final int CONNECT_TIMEOUT_SECONDS = 5;
    //服务心跳,90s
    private static final int KEEP_ALIVE_SECONDS = 90;

    /**
     * QoS 0 means at-most-once delivery, so the broker does not redeliver messages this client
     * missed.
     */
    private static final int QOS_LEVEL = 0;

    private Context context;

    private MqttCallback callback;

    /**
     * Created once per instance and reused by every MqttClient that connect builds; it stores its
     * state under the app's disk cache directory.
     */
    private MqttDefaultFilePersistence persistence;

    private String roomId;

    private MqttClient client;

    /**
     * The gate that the delayed retry reads. connect sets it, while disconnect and a finished
     * retry clear it.
     */
    public boolean needRetry;

    /**
     * The connection stays idle until setRoomId and connect are called; the constructor only
     * prepares the file persistence.
     */
    public MqttConnection(Context context, MqttCallback callback) {
        this.context = context;
        this.callback = callback;
        persistence = new MqttDefaultFilePersistence(FileUtil.getDiskCacheDir(context).getAbsolutePath());
    }

    public void setRoomId(String mRoomId) {
        this.roomId = mRoomId;
    }

    public void connect() {

        // Set first so that a retry already queued still fires even when this call returns early
        // below.
        needRetry = true;

        if (!NetworkUtils.isNetworkConnected(context)) {
            Logger2.info(TAG,"   isNetworkConnected   error  ");
            return;
        }
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(DeviceInfo.getUuid())) {
            Logger2.info(TAG,"   mRoomId   getUUId error  ");
            return;
        }

        // disconnect clears needRetry, so it is set again right after. Without that, a failure in
        // this attempt would schedule a retry that finds the flag false and does nothing.
        disconnect();
        needRetry = true;

        // disconnect normally nulls client, so this only returns early when the old client could
        // not be closed and still reports itself connected.
        if (isConnected()) {
            Logger2.info(TAG,"   isConnected   ok  ");
            return;
        }

        Logger2.info(TAG,"   connect   ok mRoomId: " + roomId );
        try {
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(DeviceInfo.getUuid());
            options.setPassword("".toCharArray());
            options.setConnectionTimeout(CONNECT_TIMEOUT_SECONDS);
            options.setKeepAliveInterval(KEEP_ALIVE_SECONDS);

            // client is assigned before connect is called, so a client that fails midway is still
            // closed by the next call's disconnect.
            client = new MqttClient(AnswerConfig.MQTT_URL, DeviceInfo.getUuid(), persistence);
            client.connect(options);
            // The callback is installed before subscribe, so no message from the room topic can
            // arrive before a handler is set.
            client.setCallback(callback);
            client.subscribe(roomId, QOS_LEVEL);

        } catch (Exception e) {
            // Any Exception or Error, including one thrown by subscribe after a successful
            // connect, schedules a retry instead of propagating.
            retryConnect();
            e.printStackTrace();
            Logger2.info(TAG,"   connect  Exception error  " + e.getMessage());
        } catch (Error e) {
            retryConnect();
            Logger2.info(TAG,"   connect   error  " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void retryConnect() {
        Logger2.info(TAG," retryConnect   isNeedRetry  " + needRetry + " mRoomId:" + roomId);

        // Waits 300 ms on the main looper and then runs connect on a fresh thread, because connect
        // makes blocking network calls.
        new Handler(AppContext.getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: connect sets needRetry true again and returns. needRetry is then
                        // cleared, so a retry scheduled inside that connect, which runs 300 ms
                        // later, finds the flag false and stops.
                        if(needRetry && !TextUtils.isEmpty(roomId)){
                            connect();
                            needRetry = false;
                        }
                    }
                }).start();
            }
        }, 300);

    }

    /**
     * Clears needRetry first, so a retry queued by an earlier failure does nothing. close runs in
     * finally even when disconnect throws. client is set to null only if close returns normally,
     * and any failure is only printed.
     */
    public void disconnect() {
        needRetry = false;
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

    /**
     * False before the first connect, after disconnect, or when the Paho client has lost its link.
     */
    public boolean isConnected() {
        return client != null && client.isConnected();
    }
}
