/*
 * Runs an MQTT push connection on its own background thread. Public calls only post messages to an
 * inner handler, and the handler thread carries out connect, disconnect, retry and release in the
 * order they were posted. A connect first tears down any current client, then builds a new one
 * from the token data, connects, sets the shared callback and subscribes. A failed connect
 * schedules a delayed retry, which reconnects with the token stored on the client. Release
 * disconnects and quits the thread's looper.
 */
package com.rallerel.oversea.live.scene.mqtt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.scene.bean.LiveMqttTokenData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * @ClassName LiveMqttPushController
 * @Description mqtt连接客户端，负责线程的调度管理
 */
public class LiveMqttPushController {
    public static final String URL_FORMAT = "tcp://%s:%d";
    /**
     * QoS 0 is at-most-once delivery: messages are not acknowledged and may be lost.
     */
    public static final int QOS = 0;
    public static final int CONNECT_TIMEOUT_SECONDS = 5;
    public final InnerHandler handler;
    public final MqttCallback callback;
    /**
     * One in-memory store is reused for every client this controller creates.
     */
    public final MemoryPersistence persistence;
    /**
     * Only the handler thread replaces or clears this; it is null before the first connect and
     * after a disconnect.
     */
    public BindDataBody client;

    public LiveMqttPushController(@NonNull MqttCallback callback) {
        this.callback = callback;
        this.persistence = new MemoryPersistence();
        // Each controller starts its own thread, which lives until releaseMqtt quits its looper.
        HandlerThread thread = new HandlerThread("mgtv_liveMqttPC");
        thread.start();
        this.handler = new InnerHandler(thread.getLooper(), this);
    }

    @WithTryCatchRuntime
    public void connect(@Nullable LiveMqttTokenData mqttTokenData) {
        // Returns at once; the network work runs later on the handler thread.
        InnerHandler.forwardConnect(handler, mqttTokenData);
    }

    private void connectBody(LiveMqttTokenData mqttTokenData) {
        // A null token is ignored and the current connection is left in place.
        if (mqttTokenData == null) return;
        // Closes any previous client first, so at most one connection and subscription exist at a
        // time.
        handlerDisconnect();
        try {
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(mqttTokenData.account);
            options.setPassword(mqttTokenData.password.toCharArray());
            options.setConnectionTimeout(CONNECT_TIMEOUT_SECONDS);
            // A ping of 0 means unset and falls back to a 30-second keep-alive; ping 60 keeps 60.
            options.setKeepAliveInterval(mqttTokenData.ping == 0 ? 30 : mqttTokenData.ping);
            // Locale.US keeps the port digits ASCII whatever the device locale.
            client = new BindDataBody(String.format(Locale.US, URL_FORMAT, mqttTokenData.syringe_addr, mqttTokenData.syringe_port), mqttTokenData.clientId, persistence);
            client.setTokenData(mqttTokenData);
            client.connect(options);
            // The callback is set before subscribing, so messages on the topic reach it.
            client.setCallback(callback);
            String topic = TextUtils.isEmpty(mqttTokenData.topic) ? "" : mqttTokenData.topic;
            client.subscribe(topic, QOS);
        } catch (Exception | Error e) {
            // The retry reconnects with the token stored on client, so it does nothing if the
            // failure happened before client was assigned.
            InnerHandler.forwardRetry(handler, mqttTokenData.tryInterval);
            e.printStackTrace();
        }
    }

    /**
     * 断开mqtt服务器，异步
     */
    @WithTryCatchRuntime
    public void disconnect() {
        InnerHandler.forwardDisconnect(handler);
    }

    /**
     * 同步断开mqtt连接
     */
    @WithTryCatchRuntime
    private synchronized void handlerDisconnect() {
        // Each step below has its own try, so a failing unsubscribe or disconnect still lets the
        // later steps run.
        if (client != null) {
            LiveMqttTokenData mqttTokenData = client.getTokenData();
            try {
                // Uses the same topic fallback as connectBody, so the topic that was subscribed is
                // the one unsubscribed.
                String topic = mqttTokenData != null && !TextUtils.isEmpty(mqttTokenData.topic) ? mqttTokenData.topic : "";
                client.unsubscribe(topic);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                client.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                client.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when the calls above failed, so the next connect starts fresh.
            client = null;
        }
    }

    /**
     * 释放整个mqtt连接，关闭相关线程，释放
     */
    @WithTryCatchRuntime
    public void releaseMqtt() {
        InnerHandler.forwardRelease(handler);
    }

    private void releaseBody() {
        handlerDisconnect();
        // Quitting the looper ends the handler thread; messages posted afterwards are not
        // delivered, so the controller cannot be used again after release.
        try {
            // 关闭HandlerThread及Looper
            handler.getLooper().quit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reconnectBody() {
        if (client != null) {
            // Posts a new connect message carrying the token the old client was built with;
            // connectBody then runs again and may schedule further retries.
            connect(client.getTokenData());
        }
    }

    /**
     * 重试连接
     */
    @WithTryCatchRuntime
    public synchronized void retryConnect() {
        reconnectBody();
    }

    @WithTryCatchRuntime
    private void handlerConnect(@Nullable LiveMqttTokenData mqttTokenData) {
        connectBody(mqttTokenData);
    }

    @WithTryCatchRuntime
    private void handlerReleaseMqtt() {
        releaseBody();
    }

    /**
     * Dispatches messages on the controller's thread. It holds the controller only weakly, so the
     * controller can be garbage-collected while messages are still queued, and those messages are
     * then dropped.
     */
    public static class InnerHandler extends Handler {
        public static final int MSG_RETRY_CONNECT = 1;
        public static final int MSG_CONNECT = 2;
        public static final int MSG_DISCONNECT = 3;
        public static final int MSG_RELEASE = 4;
        public final WeakReference<LiveMqttPushController> controllerRef;

        public InnerHandler(@NonNull Looper looper, @Nullable LiveMqttPushController controller) {
            super(looper);
            this.controllerRef = new WeakReference<>(controller);
        }

        public static void forwardConnect(InnerHandler handler, LiveMqttTokenData mqttTokenData) {
            handler.postConnect(mqttTokenData);
        }

        public static void forwardRelease(InnerHandler handler) {
            handler.postRelease();
        }

        public static void forwardDisconnect(InnerHandler handler) {
            handler.postDisconnect();
        }

        public static void forwardRetry(InnerHandler handler, int tryInterval) {
            handler.postRetry(tryInterval);
        }

        public final void postConnect(@Nullable LiveMqttTokenData tokenData) {
            // The token travels as the message's obj and is cast back in handleMessage.
            Message.obtain(this, MSG_CONNECT, tokenData).sendToTarget();
        }

        public final void postRetry(int tryInterval) {
            // The delay is in milliseconds; 0 falls back to 2000 ms, while tryInterval 5000 waits
            // five seconds.
            sendEmptyMessageDelayed(MSG_RETRY_CONNECT, tryInterval == 0 ? 2000L : tryInterval);
        }

        public final void postDisconnect() {
            sendEmptyMessage(MSG_DISCONNECT);
        }

        public final void postRelease() {
            sendEmptyMessage(MSG_RELEASE);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveMqttPushController controller = controllerRef.get();
            if (controller == null) return;
            switch (msg.what) {
                case MSG_CONNECT:
                    controller.handlerConnect((LiveMqttTokenData) msg.obj);
                    break;
                case MSG_DISCONNECT:
                    controller.handlerDisconnect();
                    break;
                case MSG_RETRY_CONNECT:
                    // retryConnect posts a fresh MSG_CONNECT instead of connecting inline.
                    controller.retryConnect();
                    break;
                case MSG_RELEASE:
                    controller.handlerReleaseMqtt();
                    break;
                default:
                    break;
            }
        }
    }

}
