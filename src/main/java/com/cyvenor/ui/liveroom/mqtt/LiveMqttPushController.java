/*
 * Runs one MQTT subscription on its own background thread. Public calls only post messages to
 * InnerHandler, whose looper then runs connect, disconnect, retry and release one at a time. A
 * connect first tears down any current client, then builds a new client from the token data,
 * connects, installs the callback and subscribes to the token's topic. If that fails, a retry
 * message is scheduled after a delay, and the retry posts a new connect with the token stored on
 * the current client. Release disconnects and quits the looper.
 */
package com.cyvenor.ui.liveroom.mqtt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveMqttTokenData;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * 描述：mqtt推送管理类
 */
public class LiveMqttPushController {

    private static final String URL_FORMAT = "tcp://%s:%d";
    private static final int QOS_0 = 0;//0，即最多分发一次；1，即至少分发一次；2，即只分发一次
    private static final int CONNECT_TIMEOUT_SECONDS = 5;

    private final InnerHandler handler;
    private final MqttCallback mqttCallback;
    private final MemoryPersistence persistence;
    /**
     * Replaced on each connect and set to null by disconnect, so it is null between a teardown and
     * the next successful construction.
     */
    private MqttClientWithToken client;

    LiveMqttPushController(@NonNull MqttCallback callback) {
        super();
        this.mqttCallback = callback;
        this.persistence = new MemoryPersistence();
        // Blocking client calls such as connect and subscribe run on this thread's looper, not on
        // the caller's thread.
        HandlerThread thread = new HandlerThread("LiveMqttPushController");
        thread.start();
        // The handler keeps only a weak reference to this controller.
        this.handler = new InnerHandler(thread.getLooper(), this);
    }

    @WithTryCatchRuntime
    public void connect(@Nullable LiveMqttTokenData tokenData) {
        handler.sendConnect(tokenData);
    }

    @WithTryCatchRuntime
    void releaseMqtt() {
        handler.sendRelease();
    }

    //<editor-fold desc="基础操作">

    @WithTryCatchRuntime
    private void handlerConnect(@Nullable LiveMqttTokenData tokenData) {
        if (tokenData == null) {
            return;
        }
        // Closes any earlier client first, so at most one connection is kept.
        handlerDisconnect();
        try {
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(tokenData.account);
            options.setPassword(tokenData.password.toCharArray());
            options.setConnectionTimeout(CONNECT_TIMEOUT_SECONDS);
            // A keep-alive of 0 means unset and becomes 30 seconds; for example, 60 stays 60.
            int ping = tokenData.ping == 0 ? 30 : tokenData.ping;
            options.setKeepAliveInterval(ping);
            String url = String.format(Locale.US, URL_FORMAT, tokenData.syringe_addr, tokenData.syringe_port);
            String clientId = tokenData.clientId;
            // The client and its token are stored before connect, so a retry scheduled by a
            // failing connect can still read the token.
            this.client = new MqttClientWithToken(url, clientId, persistence);
            this.client.setTokenData(tokenData);
            this.client.connect(options);
            this.client.setCallback(mqttCallback);
            // A null topic becomes an empty string.
            String topic = TextUtils.isEmpty(tokenData.topic) ? "" : tokenData.topic;
            this.client.subscribe(topic, QOS_0);
        } catch (Exception | Error e) {
            handler.scheduleRetry(tokenData.tryInterval);
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private synchronized void handlerDisconnect() {
        if (this.client == null) {
            return;
        }
        // Each step has its own try, so a failing unsubscribe or disconnect does not skip close,
        // and the client is always cleared.
        LiveMqttTokenData tokenData = this.client.getTokenData();
        try {
            String topic = tokenData == null || TextUtils.isEmpty(tokenData.topic) ? "" : tokenData.topic;
            this.client.unsubscribe(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.client.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.client.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.client = null;
    }

    @WithTryCatchRuntime
    synchronized void retryConnect() {
        if (this.client == null) {
            return;
        }
        // Posts a new connect message rather than connecting directly, so the retry is queued
        // behind any pending work and tears down the failed client first.
        this.connect(this.client.getTokenData());
    }

    @WithTryCatchRuntime
    private void handlerReleaseMqtt() {
        handlerDisconnect();
        try {
            // Quitting the looper ends the handler thread, so messages posted afterwards are not
            // handled.
            handler.getLooper().quit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //</editor-fold>

    //<editor-fold desc="内嵌字段">

    static class InnerHandler extends Handler {

        private static final int MSG_RETRY_CONNECT = 1;
        private static final int MSG_CONNECT = 2;
        private static final int MSG_DISCONNECT = 3;
        private static final int MSG_RELEASE = 4;

        private final WeakReference<LiveMqttPushController> controllerRef;

        public InnerHandler(@NonNull Looper looper, @Nullable LiveMqttPushController controller) {
            super(looper);
            this.controllerRef = new WeakReference<>(controller);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveMqttPushController controller = controllerRef.get();
            // Messages are dropped once the controller has been garbage collected.
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_CONNECT:
                    LiveMqttTokenData data = (LiveMqttTokenData) msg.obj;
                    controller.handlerConnect(data);
                    break;
                case MSG_DISCONNECT:
                    controller.handlerDisconnect();
                    break;
                case MSG_RETRY_CONNECT:
                    controller.retryConnect();
                    break;
                case MSG_RELEASE:
                    controller.handlerReleaseMqtt();
                    break;
            }
        }

        private void sendConnect(@Nullable LiveMqttTokenData data) {
            Message.obtain(this, MSG_CONNECT, data).sendToTarget();
        }

        private void sendRelease() {
            this.sendEmptyMessage(MSG_RELEASE);
        }

        private void scheduleRetry(int interval) {
            long delayMillis;
            // An interval of 0 falls back to 2000 ms. Any other value is used as milliseconds, so
            // 5000 waits five seconds.
            if (interval == 0) {
                delayMillis = 2 * 1000L;
            } else {
                delayMillis = interval;
            }
            this.sendEmptyMessageDelayed(MSG_RETRY_CONNECT, delayMillis);
        }
    }

    //</editor-fold>

}
