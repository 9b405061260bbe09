/*
 * Runs one Paho MQTT push connection on a private HandlerThread. The public connect, disconnect
 * and releaseMqtt methods only post messages to InnerHandler. Its handleMessage calls
 * handlerConnect, handlerDisconnect or handlerReleaseMqtt on that thread, so these steps run one
 * at a time in posting order. A failed connect posts a delayed retry, and retryConnect reconnects
 * using the token data kept on the current TokenMqttClient. releaseMqtt disconnects and then quits
 * the looper, and requests posted after that are not handled.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveMqttTokenData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class ErlangMqttPushController {
    public static final String TCP_URL_FORMAT = "tcp://%s:%d";

    /**
     * Subscriptions use QoS 0, so messages are delivered at most once and are not acknowledged.
     */
    public static final int QOS = 0;
    /**
     * This value is in seconds, because Paho measures the connection timeout in seconds.
     */
    public static final int CONNECT_TIMEOUT = 5;

    /**
     * It is attached to each new client, so every reconnect reports to the same listener.
     */
    public final MqttCallback callback;
    /**
     * One in-memory store is shared by every client this controller creates.
     */
    public final MemoryPersistence persistence;
    /**
     * Holds the current client and is null when disconnected; retryConnect reads its token in
     * order to reconnect.
     */
    public TokenMqttClient mqttClient;
    public final InnerHandler handler;

    public ErlangMqttPushController(@NonNull MqttCallback callback) {
        this.callback = callback;
        persistence = new MemoryPersistence();

        // Blocking connect and disconnect calls run on this dedicated thread, in message order,
        // rather than on the caller's thread.
        HandlerThread handlerThread = new HandlerThread("acme_liveMqttPC");
        handlerThread.start();
        handler = new InnerHandler(handlerThread.getLooper(), this);
    }

    /**
     * 连接mqtt，如果之前的已经存在，则先关闭之前的
     */
    @WithTryCatchRuntime
    public void connect(@Nullable final ErlangLiveMqttTokenData mqttTokenData) {
        // Only posts MSG_CONNECT; the connection itself is made later on the handler thread.
        InnerHandler.forwardConnect(handler, mqttTokenData);
    }

    /**
     * 关闭mqtt
     */
    @WithTryCatchRuntime
    public void disconnect() {
        InnerHandler.forwardDisconnect(handler);
    }

    /**
     * 关闭mqtt并退出处理线程
     */
    @WithTryCatchRuntime
    public void releaseMqtt() {
        // Once the looper has quit, later posts to this handler are not delivered.
        InnerHandler.forwardRelease(handler);
    }

    @WithTryCatchRuntime
    private void handlerConnect(@Nullable final ErlangLiveMqttTokenData mqttTokenData) {
        // With null token data nothing happens, and any existing connection stays up.
        if (mqttTokenData == null) {
            return;
        }

        // The previous client is torn down first, so at most one client is live.
        handlerDisconnect();
        try {
            final MqttConnectOptions connectOptions = new MqttConnectOptions();
            String userName = "abroad=" + PlayerSettings.getSoftLimitText()
                    + "&app_version=" + DeviceInfo.getAppVersion()
                    + "&platform=android&src=intelmgtv";
            connectOptions.setUserName(userName);
            connectOptions.setPassword(mqttTokenData.password.toCharArray());
            // 设置连接超时时间
            connectOptions.setConnectionTimeout(CONNECT_TIMEOUT);
            // A ping of 0 means unset and gives a 30 s keep-alive; a ping of 60 gives 60 s.
            connectOptions.setKeepAliveInterval(mqttTokenData.ping == 0 ? 30 : mqttTokenData.ping);

            mqttClient = new TokenMqttClient(String.format(Locale.US, TCP_URL_FORMAT, mqttTokenData.syringe_addr, mqttTokenData.syringe_port),
                    mqttTokenData.clientId, persistence);
            // Keeping the token on the client lets retryConnect and handlerDisconnect recover the
            // connection parameters and the topic later.
            mqttClient.setToken(mqttTokenData);
            mqttClient.connect(connectOptions);
            // The callback is set before subscribe, so messages on the topic reach it.
            mqttClient.setCallback(callback);
            // A null or empty topic becomes "".
            final String topic = TextUtils.isEmpty(mqttTokenData.topic) ? "" : mqttTokenData.topic;

            mqttClient.subscribe(topic, QOS);
        } catch (Exception | Error e) {
            // Posts MSG_RETRY_CONNECT after tryInterval ms, or 2000 ms when it is 0. The retry
            // reuses the token of mqttClient. If the failure came before mqttClient was assigned,
            // it is still null from handlerDisconnect and the retry does nothing.
            InnerHandler.forwardRetry(handler, mqttTokenData.tryInterval);
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private synchronized void handlerDisconnect() {
        TokenMqttClient client = mqttClient;
        if (client != null) {
            final ErlangLiveMqttTokenData token = client.getToken();
            try {
                String openTopic = token != null && !TextUtils.isEmpty(token.topic)
                        ? token.topic : "";
                // Each teardown step has its own try, so a failed unsubscribe still lets
                // disconnect and close run.
                client.unsubscribe(openTopic);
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
            // The field is cleared even when the steps above failed.
            mqttClient = null;
        }
    }

    @WithTryCatchRuntime
    private void handlerReleaseMqtt() {
        handlerDisconnect();
        try {
            // Quitting the looper ends the handler thread, and messages still queued are dropped.
            handler.getLooper().quit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用原来存在的参数重连
     */
    @WithTryCatchRuntime
    public synchronized void retryConnect() {
        // A local copy means the null check and getToken act on the same client.
        TokenMqttClient client = mqttClient;
        if (client != null) {
            // This posts MSG_CONNECT instead of connecting inline, so handlerConnect first tears
            // down this client and then builds a new one from the same token.
            connect(client.getToken());
        }
    }

    public static class InnerHandler extends Handler {
        /**
         * These are the message codes dispatched by handleMessage; any other what value is
         * ignored.
         */
        public static final int MSG_RETRY_CONNECT = 1;
        public static final int MSG_CONNECT = 2;
        public static final int MSG_DISCONNECT = 3;
        public static final int MSG_RELEASE = 4;

        /**
         * The reference is weak, so queued messages do not keep the controller alive. Once the
         * controller is collected, each message is ignored.
         */
        public final WeakReference<ErlangMqttPushController> controllerRef;

        public InnerHandler(@NonNull Looper looper, @Nullable ErlangMqttPushController controller) {
            super(looper);
            controllerRef = new WeakReference<>(controller);
        }

        public final void sendRetryDelayed(int delay) {
            // The delay is in milliseconds, and 0 becomes 2000.
            sendEmptyMessageDelayed(MSG_RETRY_CONNECT, delay == 0 ? 2000 : delay);
        }

        public final void sendConnectMessage(@Nullable final ErlangLiveMqttTokenData mqttTokenData) {
            // The token data travels to handleMessage in msg.obj.
            Message.obtain(this, MSG_CONNECT, mqttTokenData).sendToTarget();
        }

        public final void sendDisconnectMessage() {
            sendEmptyMessage(MSG_DISCONNECT);
        }

        public final void sendReleaseMessage() {
            sendEmptyMessage(MSG_RELEASE);
        }

        public static void forwardRetry(InnerHandler handler, int delay) {
            handler.sendRetryDelayed(delay);
        }

        public static void forwardConnect(InnerHandler handler, @Nullable final ErlangLiveMqttTokenData mqttTokenData) {
            handler.sendConnectMessage(mqttTokenData);
        }

        public static void forwardDisconnect(InnerHandler handler) {
            handler.sendDisconnectMessage();
        }

        public static void forwardRelease(InnerHandler handler) {
            handler.sendReleaseMessage();
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            // The base Handler implementation does nothing.
            super.handleMessage(msg);
            ErlangMqttPushController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RETRY_CONNECT:// 延时重连
                    controller.retryConnect();
                    break;
                case MSG_CONNECT:// 连接
                    controller.handlerConnect((ErlangLiveMqttTokenData) msg.obj);
                    break;
                case MSG_DISCONNECT:// 断开
                    controller.handlerDisconnect();
                    break;
                case MSG_RELEASE:// 释放
                    controller.handlerReleaseMqtt();
                    break;
            }
        }
    }
}
