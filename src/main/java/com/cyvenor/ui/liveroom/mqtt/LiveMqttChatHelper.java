/*
 * Connects a live room's chat to MQTT and feeds its live and history messages into
 * LiveMqttProtocolController. connectChatRoom first fetches a token over HTTP, guarded by the
 * connecting flag and the stored roomFlag and roomKey. The token callback then either hands the
 * token to LiveMqttPushController or restarts the request for a room asked for in the meantime.
 * Arriving MQTT payloads are inflated, filtered to text ending in "}", and posted through
 * InnerHandler. History replies also go through InnerHandler, after a 300 ms delay, so both kinds
 * reach the protocol controller from the handler. The inner MQTT callback and the handler hold the
 * helper weakly.
 */
package com.cyvenor.ui.liveroom.mqtt;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.WeakRefHandler;
import com.rallerel.imgo.util.PushCidUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.toolkit.utils.IoUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.HttpTaskStarter;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;
import com.cyvenor.ui.liveroom.bean.LiveMqttTokenData;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MQTT 聊天服务
 */
public class LiveMqttChatHelper {
    private static final String TAG = "LiveMqttChatHelper";

    private final HttpTaskStarter httpClient;
    private final LiveMqttProtocolController protocolController;
    private final LiveMqttPushController pushController;

    /**
     * True from sending a token request until its success or failure callback runs; while set,
     * connectChatRoom only records the newest room.
     */
    private boolean connecting = false;
    /**
     * roomFlag and roomKey hold the most recently requested room; the token callbacks compare them
     * with the pair they were created for.
     */
    private String roomFlag;
    private String roomKey;
    /**
     * Room id of the last history request, used to skip duplicates; cleared on failure so the same
     * room can be asked for again.
     */
    private String historyRoomId;
    /**
     * Both chat and history messages pass through this handler before reaching the protocol
     * controller.
     */
    private final InnerHandler handler = new InnerHandler(this);

    public LiveMqttChatHelper(@NonNull HttpTaskStarter httpClient, @NonNull LiveMqttProtocolController.Callback callback) {
        this.httpClient = httpClient;
        this.protocolController = new LiveMqttProtocolController(callback);
        // The caller's callback goes to the protocol controller, which receives the handled
        // messages. The push controller gets the inner MQTT callback, which holds this helper by
        // weak reference so the MQTT side does not keep it alive.
        this.pushController = new LiveMqttPushController(new InnerMqttMessageCallback(this));
    }

    /**
     * 连接聊天室
     */
    @WithTryCatchRuntime
    public void connectChatRoom(@NonNull String flag, @NonNull String key) {
        // Returns early while a token request is in flight, keeping the latest flag and key for the
        // callback. Also returns early when the flag and key match the room already stored, so
        // repeated calls for one room send one request.
        if (connecting) {
            this.roomFlag = flag;
            this.roomKey = key;
            return;
        }
        if (TextUtils.equals(flag, roomFlag) && TextUtils.equals(key, roomKey)) {
            return;
        }
        this.roomFlag = flag;
        this.roomKey = key;

        LiveHttpParam param = new LiveHttpParam();
        param.put("uuid", UserInfoManager.getInstance().getUid());
        param.put("flag", flag);
        param.put("key", key);
        param.put("zip", "2");
        param.put("osVersion", PushCidUtil.getOsVersion());
        param.put("appVersion", PushCidUtil.getAppVersion());
        param.put("platForm", 1);

        // Set before the request starts, so calls made while it is pending only update roomFlag
        // and roomKey.
        connecting = true;
        MLog.d("170", TAG, "connectChatRoom : start");
        // The callback captures the pair being requested, so it can tell whether the room changed
        // before the reply came.
        this.httpClient.startTask("https://provider.live-chat.example/provider/chat/v1/token", param, new MqttHttpCallback(roomFlag, roomKey));
    }

    /**
     * 主动关闭连接 会移除连接
     */
    @WithTryCatchRuntime
    public void disConnectChatRoom() {
        // roomFlag and roomKey are not cleared here, so a later connectChatRoom with the same pair
        // returns without sending a request.
        this.pushController.releaseMqtt();
    }

    /**
     * 请求聊天室历史消息
     *
     * @param roomFlag key 两个参数拼接在一起能够唯一标识一个房间
     */
    @WithTryCatchRuntime
    public void requestHistoryChat(@Nullable String roomFlag, @Nullable String roomKey) {
        if (TextUtils.isEmpty(roomFlag) || TextUtils.isEmpty(roomKey)) {
            return;
        }
        // Example: flag "a" and key "7" give "a-7"; asking for "a-7" again while it is stored
        // sends nothing.
        String tempHistoryId = roomFlag + "-" + roomKey;
        if (TextUtils.equals(tempHistoryId, historyRoomId)) {
            return;
        }
        // Stored before the request, so a repeat call made while it is pending is also skipped.
        historyRoomId = tempHistoryId;
        HttpParams httpParams = new LiveHttpParam();
        httpParams.put("room_id", historyRoomId);
        // Caching is switched on for the shared client before the request; cached previews are
        // ignored below and only success is used.
        this.httpClient.setCacheEnabled(true).startTask("https://history.live-chat.example/get_history", httpParams, new ImgoHttpCallBack<LiveMqttMessage>() {

            @Override
            @WithTryCatchRuntime
            public void success(@Nullable LiveMqttMessage data) {
                // Posted with a 300 ms delay through the handler rather than processed here.
                handler.sendHistoryDelayed(data);
            }

            @Override
            public void previewCache(@Nullable LiveMqttMessage data) {
            }

            @Override
            @WithTryCatchRuntime
            public void failed(@Nullable LiveMqttMessage data, int requestFrom, int httpStatusCode, @Nullable String errorMsg, @Nullable Throwable t) {
                // Cleared only if no other room's history was requested meanwhile, so a newer id
                // is not wiped.
                if (TextUtils.equals(tempHistoryId, historyRoomId)) {
                    historyRoomId = null;
                }
                super.failed(data, requestFrom, httpStatusCode, errorMsg, t);
            }
        });
    }

    /**
     * 处理聊天室消息
     */
    @WithTryCatchRuntime
    private void handlerMsg(LiveMqttMessage mqttMessage) {
        // The false flag marks this as live chat; handerHistoryMsg passes true for history.
        this.protocolController.handlerMsg(mqttMessage, false);
    }

    /**
     * 处理历史消息
     */
    @WithTryCatchRuntime
    private void handerHistoryMsg(LiveMqttMessage mqttMessage) {
        this.protocolController.handlerMsg(mqttMessage, true);
    }

    /**
     * 将消息发送到处理线程中
     */
    @WithTryCatchRuntime
    private void postHandlerMsg(LiveMqttMessage msg) {
        this.handler.handlerMsg(msg);
    }

    /**
     * Token request callback; requestFlag and requestKey are the room it was sent for, compared
     * against the latest roomFlag and roomKey when the reply arrives.
     */
    private class MqttHttpCallback extends ImgoHttpCallBack<LiveMqttTokenData> {

        private final String requestFlag;
        private final String requestKey;

        private MqttHttpCallback(@NonNull String requestFlag, @NonNull String requestKey) {
            this.requestFlag = requestFlag;
            this.requestKey = requestKey;
        }

        @Override
        @WithTryCatchRuntime
        public void success(@NonNull LiveMqttTokenData data) {
            connecting = false;
            // Example: a request for A/1 is pending and connectChatRoom(B, 2) stores B/2. This
            // reply for A/1 then mismatches, its token is dropped and B/2 is requested. roomFlag
            // is nulled first so the equality check in connectChatRoom does not return early.
            if (!TextUtils.equals(this.requestFlag, roomFlag) || !TextUtils.equals(this.requestKey, roomKey)) {
                String flag = roomFlag;
                roomFlag = null;
                connectChatRoom(flag, roomKey);
            } else {
                pushController.connect(data);
            }
            MLog.d("170", TAG, "connectChatRoom : success >> addr " + data.syringe_addr + "  >> port  " + data.syringe_port + " >> topic " + data.topic);
        }

        @Override
        public void previewCache(@NonNull LiveMqttTokenData data) {
            //忽略
        }

        @Override
        @WithTryCatchRuntime
        public void failed(@Nullable LiveMqttTokenData data, int requestFrom, int httpStatusCode, @Nullable String errorMsg, @Nullable Throwable t) {
            connecting = false;
            // roomFlag is always cleared on failure, so a later call for the same room sends a new
            // request. A fresh request starts here only if the room changed while this one was
            // pending.
            String flag = roomFlag;
            roomFlag = null;
            if (!TextUtils.equals(this.requestFlag, flag) || !TextUtils.equals(this.requestKey, roomKey)) {
                connectChatRoom(flag, roomKey);
            }
            MLog.d("170", TAG, "connectChatRoom : fail >> httpstaus " + requestFrom + "  >> code " + httpStatusCode);
            super.failed(data, requestFrom, httpStatusCode, errorMsg, t);
        }
    }

    /**
     * 处理 MQTT 消息回调
     */
    private static class InnerMqttMessageCallback implements MqttCallback {

        private final WeakReference<LiveMqttChatHelper> helperRef;

        private InnerMqttMessageCallback(LiveMqttChatHelper helper) {
            this.helperRef = new WeakReference<>(helper);
        }

        @Override
        @WithTryCatchRuntime
        public void connectionLost(Throwable cause) {
            // Nothing to retry once the helper has been collected.
            LiveMqttChatHelper helper = this.helperRef.get();
            if (helper == null || helper.pushController == null) {
                return;
            }
            //MQTT连接不上尝试重新连接
            helper.pushController.retryConnect();
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }

        @Override
        @WithTryCatchRuntime
        public void messageArrived(String topic, MqttMessage message) {
            LiveMqttChatHelper helper = this.helperRef.get();
            if (helper == null) {
                return;
            }
            // Payloads are zlib-compressed; if inflating fails, decompressZlib returns the input
            // bytes unchanged.
            byte[] payload = decompressZlib(message.getPayload());
            if (payload == null || payload.length == 0) {
                return;
            }
            // Decoded with the platform default charset; text that does not end in "}" is dropped.
            String msg = new String(payload);
            if (TextUtils.isEmpty(msg) || !msg.endsWith("}")) {
                return;
            }
            if (msg.endsWith("}")) {
                // Handed to the handler so protocol handling runs on the handler's thread instead
                // of the MQTT client's callback thread.
                helper.postHandlerMsg(new LiveMqttMessage(msg));
            }
        }

        /**
         * Inflates a whole zlib stream in 1024-byte chunks into a buffer sized from the input
         * length. On any exception zlibData is never reassigned, so the compressed input is
         * returned as is.
         */
        @WithTryCatchRuntime
        static byte[] decompressZlib(byte[] zlibData) {
            Inflater decompresser = new Inflater();
            decompresser.reset();
            decompresser.setInput(zlibData);

            ByteArrayOutputStream bos = new ByteArrayOutputStream(zlibData.length);
            try {
                byte[] buf = new byte[1024];
                while (!decompresser.finished()) {
                    int count = decompresser.inflate(buf);
                    // A zero-byte step that needs more input or a dictionary cannot progress, and
                    // throwing ends the loop that would otherwise spin forever. Example: the first
                    // two bytes of a valid stream inflate to nothing with needsInput true, so
                    // those two bytes are returned.
                    if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                        throw new DataFormatException("incomplete zlib stream");
                    }
                    bos.write(buf, 0, count);
                }
                zlibData = bos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(bos);
            }
            decompresser.end();
            return zlibData;
        }
    }

    /**
     * Message codes 1 and 2 separate live chat from history; handleMessageSticky dispatches them
     * to the target helper and ignores any other code.
     */
    private static class InnerHandler extends WeakRefHandler<LiveMqttChatHelper> {
        private static final int MSG_CHAT_MESSAGE = 1;
        private static final int MSG_HISTORY_MESSAGE = 1 << 1; //2

        public InnerHandler(LiveMqttChatHelper target) {
            super(target);
        }

        @WithTryCatchRuntime
        void handlerMsg(LiveMqttMessage msg) {
            Message.obtain(this, MSG_CHAT_MESSAGE, msg).sendToTarget();
        }

        void sendHistoryDelayed(LiveMqttMessage msg) {
            sendMessageDelayed(Message.obtain(this, MSG_HISTORY_MESSAGE, msg), 300);
        }

        @Override
        @WithTryCatchRuntime
        protected void handleMessageSticky(@NonNull LiveMqttChatHelper target, @NonNull Message msg) {
            switch (msg.what) {
                case MSG_CHAT_MESSAGE:
                    target.handlerMsg((LiveMqttMessage) msg.obj);
                    break;
                case MSG_HISTORY_MESSAGE:
                    target.handerHistoryMsg((LiveMqttMessage) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
