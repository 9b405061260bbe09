package com.rallerel.oversea.live.erlang.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.net.ApiUrls;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveMqttTokenData;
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
 * The erlang room's chat channel (written from the room's page, ErlangLiveActivity): asks the chat
 * server for the room's MQTT token (broker address, port, topic, password), connects the room's
 * own MQTT client to it (ErlangMqttPushController), and hands each message of the room's topic,
 * and the room's chat history, to the protocol controller, which calls the page's listener on the
 * main thread.
 */
public class ErlangMqttChatHelper {
    private final HttpClient httpClient;
    private final ErlangLiveMqttProtocolController protocolController;
    private final ErlangMqttPushController pushController;
    private final InnerHandler handler = new InnerHandler(this);

    private boolean connecting = false;
    private String flag;
    private String key;
    private String historyRoomId;

    public ErlangMqttChatHelper(@NonNull HttpClient httpClient, @NonNull ErlangLiveMqttProtocolController.MessageListener listener) {
        this.httpClient = httpClient;
        this.protocolController = new ErlangLiveMqttProtocolController(listener);
        this.pushController = new ErlangMqttPushController(new InnerMqttMessageCallback(this));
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
     * The room's config changed: the next connect asks for a new token. A token already asked for
     * is new enough: its answer still connects the room.
     */
    @WithTryCatchRuntime
    public void refreshConfig() {
        if (!connecting) {
            flag = null;
            key = null;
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
                    handler.post(new ErlangLiveMqttMessage(data), InnerHandler.MSG_HISTORY_MESSAGE);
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

    static class MqttHttpCallback extends ImgoHttpCallBack<ErlangLiveMqttTokenData> {
        private final ErlangMqttChatHelper helper;
        private final String flag;
        private final String key;

        MqttHttpCallback(ErlangMqttChatHelper helper, String flag, String key) {
            this.helper = helper;
            this.flag = flag;
            this.key = key;
        }

        @Override
        public void success(@Nullable ErlangLiveMqttTokenData data) {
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
        public void failed(@Nullable ErlangLiveMqttTokenData data, int httpStatus, int code, @Nullable String message, @Nullable Throwable t) {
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
        private final WeakReference<ErlangMqttChatHelper> helperRef;

        InnerMqttMessageCallback(ErlangMqttChatHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void connectionLost(Throwable cause) {
            ErlangMqttChatHelper helper = helperRef.get();
            if (helper != null) {
                helper.pushController.retryConnect();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            ErlangMqttChatHelper helper = helperRef.get();
            if (helper == null) {
                return;
            }
            byte[] payload = decodePayload(message.getPayload());
            String msg = payload == null ? null : new String(payload);
            if (TextUtils.isEmpty(msg) || !msg.endsWith("}")) {
                return;
            }
            helper.handler.post(new ErlangLiveMqttMessage(msg), InnerHandler.MSG_CHAT_MESSAGE);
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
        private final WeakReference<ErlangMqttChatHelper> helperRef;

        InnerHandler(ErlangMqttChatHelper helper) {
            super(Looper.getMainLooper());
            helperRef = new WeakReference<>(helper);
        }

        void post(ErlangLiveMqttMessage msg, int what) {
            sendMessageDelayed(Message.obtain(this, what, msg), what == MSG_HISTORY_MESSAGE ? 300 : 0);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ErlangMqttChatHelper helper = helperRef.get();
            if (helper != null) {
                helper.protocolController.handlerMsg((ErlangLiveMqttMessage) msg.obj, msg.what == MSG_HISTORY_MESSAGE);
            }
        }
    }
}
