package com.rallerel.oversea.live.scene.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.net.ApiUrls;
import com.rallerel.oversea.live.scene.bean.LiveMqttTokenData;
import com.rallerel.oversea.live.scene.bean.LiveHttpParam;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.http.trace.HttpClient;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.zip.Inflater;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The scene room's chat channel (written from the room's page, SceneLiveActivity, as the erlang
 * room's ErlangMqttChatHelper): asks the chat server for the room's MQTT token (broker address,
 * port, topic, password), connects the room's own MQTT client to it (LiveMqttPushController), and
 * hands each message of the room's topic, and the room's chat history, to the protocol controller,
 * which calls the page's listener on the main thread.
 */
public class LiveMqttChatHelper {
    private final HttpClient httpClient;
    private final LiveMqttProtocolController protocolController;
    private final LiveMqttPushController pushController;
    private final InnerHandler handler = new InnerHandler(this);

    private boolean connecting = false;
    private String flag;
    private String key;
    private String historyRoomId;

    public LiveMqttChatHelper(@NonNull HttpClient httpClient, @NonNull LiveMqttProtocolController.LiveMessageListener listener) {
        this.httpClient = httpClient;
        this.protocolController = new LiveMqttProtocolController(listener);
        this.pushController = new LiveMqttPushController(new InnerMqttMessageCallback(this));
    }

    /**
     * Connects to the room's chat: one token request per room while none is in flight.
     */
    @WithTryCatchRuntime
    public void connectChatRoom(@NonNull String flag, @NonNull String key) {
        if (connecting) {
            // The token's answer asks again when the room wanted by then is another one.
            this.flag = flag;
            this.key = key;
            return;
        }
        if (TextUtils.equals(flag, this.flag) && TextUtils.equals(key, this.key)) {
            return;
        }
        this.flag = flag;
        this.key = key;

        HttpParams params = new LiveHttpParam();
        params.put("flag", flag);
        params.put("key", key);
        params.put("zip", "2");
        params.put("platForm", 1);
        connecting = true;
        httpClient.get(ApiUrls.CHAT_TOKEN_URL, params, new MqttHttpCallback(this, flag, key));
    }

    /**
     * The room's countdown ended: the room connects again with a new token, and its history is
     * asked again.
     */
    @WithTryCatchRuntime
    public void refreshChatRoom() {
        String a = flag;
        String c = key;
        disConnectChatRoom();
        historyRoomId = null;
        if (a != null && c != null) {
            connectChatRoom(a, c);
        }
    }

    /**
     * Closes the connection; the next connect for the same room asks for a token again.
     */
    @WithTryCatchRuntime
    public void disConnectChatRoom() {
        flag = null;
        key = null;
        pushController.disconnect();
    }

    @WithTryCatchRuntime
    public void releaseMqttChatRoom() {
        handler.removeCallbacksAndMessages(null);
        pushController.releaseMqtt();
    }

    /**
     * Asks once per room (its chat flag and key, "flag-key") for its chat history.
     */
    @WithTryCatchRuntime
    public void requestHistoryChat(@Nullable String flag, @Nullable String key) {
        if (TextUtils.isEmpty(flag) || TextUtils.isEmpty(key)) {
            return;
        }
        String roomId = flag + "-" + key;
        if (TextUtils.equals(roomId, historyRoomId)) {
            return;
        }
        historyRoomId = roomId;
        HttpParams params = new LiveHttpParam();
        params.put("room_id", roomId);
        httpClient.get(ApiUrls.HISTORY_URL, params, new ImgoHttpCallBack<String>() {
            @Override
            public void success(@Nullable String data) {
                if (data != null) {
                    handler.post(new LiveMqttMessage(data), InnerHandler.MSG_HISTORY_MESSAGE);
                }
            }

            @Override
            public void failed(@Nullable String data, int httpStatus, int code, @Nullable String message, @Nullable Throwable t) {
                if (TextUtils.equals(roomId, historyRoomId)) {
                    historyRoomId = null;
                }
                super.failed(data, httpStatus, code, message, t);
            }
        });
    }

    static class MqttHttpCallback extends ImgoHttpCallBack<LiveMqttTokenData> {
        private final LiveMqttChatHelper helper;
        private final String flag;
        private final String key;

        MqttHttpCallback(LiveMqttChatHelper helper, String flag, String key) {
            this.helper = helper;
            this.flag = flag;
            this.key = key;
        }

        @Override
        public void success(@Nullable LiveMqttTokenData data) {
            helper.connecting = false;
            // A room changed while the token was on its way asks again for the room now wanted.
            if (!TextUtils.equals(flag, helper.flag) || !TextUtils.equals(key, helper.key)) {
                retry();
            } else if (data != null) {
                helper.pushController.connect(data);
            } else {
                helper.flag = null;
                helper.key = null;
            }
        }

        @Override
        public void failed(@Nullable LiveMqttTokenData data, int httpStatus, int code, @Nullable String message, @Nullable Throwable t) {
            helper.connecting = false;
            if (!TextUtils.equals(flag, helper.flag) || !TextUtils.equals(key, helper.key)) {
                retry();
            } else {
                helper.flag = null;
                helper.key = null;
            }
            super.failed(data, httpStatus, code, message, t);
        }

        private void retry() {
            String a = helper.flag;
            String c = helper.key;
            helper.flag = null;
            helper.key = null;
            if (a != null && c != null) {
                helper.connectChatRoom(a, c);
            }
        }
    }

    static class InnerMqttMessageCallback implements MqttCallback {
        private final WeakReference<LiveMqttChatHelper> helperRef;

        InnerMqttMessageCallback(LiveMqttChatHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void connectionLost(Throwable cause) {
            LiveMqttChatHelper helper = helperRef.get();
            if (helper != null) {
                helper.pushController.retryConnect();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            LiveMqttChatHelper helper = helperRef.get();
            if (helper == null) {
                return;
            }
            byte[] payload = decodePayload(message.getPayload());
            String msg = payload == null ? null : new String(payload);
            if (TextUtils.isEmpty(msg) || !msg.endsWith("}")) {
                return;
            }
            helper.handler.post(new LiveMqttMessage(msg), InnerHandler.MSG_CHAT_MESSAGE);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }

        /**
         * Payloads come zlib-compressed (the token request asks for "zip"); one that does not
         * inflate is taken as it came.
         */
        static byte[] decodePayload(byte[] data) {
            Inflater inflater = new Inflater();
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
            try {
                byte[] buf = new byte[1024];
                while (!inflater.finished()) {
                    int count = inflater.inflate(buf);
                    if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        return data;
                    }
                    out.write(buf, 0, count);
                }
                return out.toByteArray();
            } catch (Exception e) {
                return data;
            } finally {
                inflater.end();
            }
        }
    }

    /**
     * Hands chat (at once) and history (300 ms later) messages to the protocol controller on the
     * main thread.
     */
    static class InnerHandler extends Handler {
        static final int MSG_CHAT_MESSAGE = 1;
        static final int MSG_HISTORY_MESSAGE = 2;
        private final WeakReference<LiveMqttChatHelper> helperRef;

        InnerHandler(LiveMqttChatHelper helper) {
            super(Looper.getMainLooper());
            helperRef = new WeakReference<>(helper);
        }

        void post(LiveMqttMessage msg, int what) {
            sendMessageDelayed(Message.obtain(this, what, msg), what == MSG_HISTORY_MESSAGE ? 300 : 0);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveMqttChatHelper helper = helperRef.get();
            if (helper != null) {
                helper.protocolController.handlerMsg((LiveMqttMessage) msg.obj, msg.what == MSG_HISTORY_MESSAGE);
            }
        }
    }
}
