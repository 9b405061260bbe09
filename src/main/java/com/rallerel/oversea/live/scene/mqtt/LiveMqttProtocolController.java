/*
 * Routes parsed live-room MQTT items to a LiveMessageListener by their numeric type. handlerMsg
 * turns each item into a LiveChatDataEntity, marks whether it came from history, and picks one
 * listener callback through the switch. Chat, gift, yelling and join types are filtered so the
 * current device's own live messages are not delivered, while notices, room state changes and
 * counts always pass. Types with no case are dropped silently.
 */
package com.rallerel.oversea.live.scene.mqtt;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 直播mqtt消息处理器
 */
public class LiveMqttProtocolController {
    /**
     * 文字弹幕消息
     */
    public static final int TYPE_WORD_NEWS = 1;
    /**
     * 大礼物消息
     */
    public static final int TYPE_BIG_GIFT = 2;
    /**
     * 小礼物消息
     */
    public static final int TYPE_SMALL_GIFT = 3;
    /**
     * 跑道消息
     */
    public static final int TYPE_YELLING_MSG = 4;
    /**
     * Several constants below share no numeric pattern, so a new type must be checked against
     * every existing value before use, because a clash would route it to the wrong callback.
     */
    public static final int TYPE_ONLINE_USER_COUNT_LIST = 5;
    public static final int TYPE_USER_LEAVE = 17;//用户离开
    public static final int TYPE_ONLINE_USER_COUNT = 6;
    public static final int TYPE_BAN_USER = 71;//禁言、踢人消息通知;
    public static final int TYPE_RED_PACKET = 21;// 抽红包中奖消息。
    public static final int TYPE_GIFT_TIP = 22;//打赏大礼物的消息，数量变化
    public static final int TYPE_CUSTOM_DATA_22 = 23;// 主播集资信息变化消息。
    public static final int TYPE_BARRAGE = 24;// 弹幕消息。
    public static final int TYPE_USER_JOIN = 201;//用户进入信息
    public static final int TYPE_USER_JOIN_NOTICE = 202;//跑道通知
    public static final int TYPE_FOLLOW_NOTICE = 18;//关注主播消息

    public static final int CODE_USER_ENTER_MAIN = 10001;
    public static final int CODE_USER_ENTER_SUB = 10002;
    public static final int CODE_LIVE_NOTICE = 10010;

    public static final int TYPE_CUSTOM_MSG = 13;//打赏成功Mqtt
    public static final int TYPE_SYSTEM_NOTICE = 7;
    public static final int TYPE_MUTE_NOTICE = 8;

    public static final int TYPE_LIVE_START = 1008;//直播开始
    public static final int TYPE_LIVE_CLOSED = 1011;//直播间关闭（关播界面）
    public static final int TYPE_LIVE_END = 1010;//直播结束（倒计时）
    public static final int TYPE_LIVE_PAUSE = 1900;//直播暂停
    /**
     * Public and reassignable, which is why each case checks it for null even though the
     * constructor requires a non-null listener.
     */
    public LiveMessageListener listener;


    public LiveMqttProtocolController(@NonNull LiveMessageListener listener) {
        this.listener = listener;
    }

    /**
     * A null message, a null item list or an empty list returns at once without touching the
     * listener; otherwise items are dispatched one by one in list order on the calling thread.
     */
    @WithTryCatchRuntime
    public void handlerMsg(@Nullable final LiveMqttMessage mqttMessage, boolean isHistory) {
        if (mqttMessage == null || mqttMessage.getMqttDatas() == null || mqttMessage.getMqttDatas().isEmpty()) {
            return;
        }
        // An exception while converting or dispatching one item ends the whole loop, so later
        // items in the same batch are not delivered.
        try {
            for (LiveMqttMessage.LiveItemMqttMessage message : mqttMessage.getMqttDatas()) {
                final LiveChatDataEntity entity = LiveChatDataEntity.converChatData(message);
                entity.historyMsg = isHistory;
                // Live messages sent by the current user are skipped for some types
                final boolean isLiveUser = !TextUtils.equals(entity.uuid, app.util7.DeviceInfo.getUuid()) || isHistory;
                switch (entity.type) {
                    case TYPE_WORD_NEWS:
                        if (listener != null && isLiveUser) {
                            listener.wordNews(entity);
                        }
                        break;
                    case TYPE_BIG_GIFT:
                        if (listener != null && isLiveUser) {
                            listener.bigGift(entity);
                        }
                        break;
                    case TYPE_SMALL_GIFT:
                        if (listener != null && isLiveUser) {
                            listener.smallGift(entity);
                        }
                        break;
                    case TYPE_YELLING_MSG:
                        if (listener != null && isLiveUser) {
                            listener.yellingMsg(entity);
                        }
                        break;
                    // Type 5 is delivered through onMuteNotice, not a count callback, and is sent
                    // for every sender.
                    case TYPE_ONLINE_USER_COUNT_LIST:
                        if (listener != null) {
                            listener.onMuteNotice(entity);
                        }
                        break;
                    case TYPE_BAN_USER:
                        if (listener != null) {
                            listener.onBanUser(entity);
                        }
                        break;
                    // Type 201 goes to onUserJoinNotice and type 202 to onUserEnter; both skip the
                    // current user's own live messages.
                    case TYPE_USER_JOIN:
                        if (listener != null && isLiveUser) {
                            listener.onUserJoinNotice(entity);
                        }
                        break;
                    case TYPE_USER_JOIN_NOTICE:
                        if (listener != null && isLiveUser) {
                            listener.onUserEnter(entity);
                        }
                        break;
                    case TYPE_USER_LEAVE:
                        if (listener != null) {
                            listener.onUserLeave(entity);
                        }
                        break;
                    case TYPE_SYSTEM_NOTICE:
                        if (listener != null) {
                            listener.onSystemNotice(entity);
                        }
                        break;
                    case TYPE_FOLLOW_NOTICE:
                        if (listener != null) {
                            listener.onFollowNotice(entity);
                        }
                        break;
                    case CODE_LIVE_NOTICE:
                        if (listener != null) {
                            listener.onLiveNotice(entity);
                        }
                        break;
                    case TYPE_CUSTOM_MSG:
                        if (listener != null) {
                            listener.onCustomMsg(entity);
                        }
                        break;
                    case TYPE_RED_PACKET:
                        if (listener != null) {
                            listener.onRedPacket(entity);
                        }
                        break;
                    // Type 8 carries no entity to the listener; it only triggers onRefresh.
                    case TYPE_MUTE_NOTICE:
                        if (listener != null) {
                            listener.onRefresh();
                        }
                        break;
                    // Both user-enter codes share one callback, so the listener cannot tell 10001
                    // from 10002 except by reading the entity.
                    case CODE_USER_ENTER_MAIN:
                    case CODE_USER_ENTER_SUB:
                        if (listener != null) {
                            listener.jumpH5(entity);
                        }
                        break;
                    // The four room state types call entity-free callbacks, so any data in these
                    // items is discarded here.
                    case TYPE_LIVE_START:
                        if (listener != null) {
                            listener.onLiveStart();
                        }
                        break;
                    case TYPE_LIVE_PAUSE:
                        if (listener != null) {
                            listener.onLivePause();
                        }
                        break;
                    case TYPE_LIVE_CLOSED:
                        if (listener != null) {
                            listener.onLiveClosed();
                        }
                        break;
                    case TYPE_LIVE_END:
                        if (listener != null) {
                            listener.onLiveEnd();
                        }
                        break;
                    case TYPE_ONLINE_USER_COUNT:
                        if (listener != null) {
                            listener.onlineUserCount(entity);
                        }
                        break;
                    // Type 23 is handed to onGroupEvent.
                    case TYPE_CUSTOM_DATA_22:
                        if (listener != null) {
                            listener.onGroupEvent(entity);
                        }
                        break;
                    case TYPE_BARRAGE:
                        if (listener != null) {
                            listener.onBarrage(entity);
                        }
                        break;
                    case TYPE_GIFT_TIP:
                        if (listener != null) {
                            listener.onGiftTip(entity);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks invoked synchronously from handlerMsg, one per delivered item, with historyMsg
     * already set on the entity.
     */
    public interface LiveMessageListener {
        /**
         * 文字弹幕消息
         */
        void wordNews(@NonNull LiveChatDataEntity entity);


        /**
         * 大礼物礼物
         */
        void bigGift(@NonNull LiveChatDataEntity entity);

        /**
         * 小礼物礼物
         */
        void smallGift(@NonNull LiveChatDataEntity entity);


        /**
         * 跑道消息
         */
        void yellingMsg(@NonNull LiveChatDataEntity entity);

        /**
         * 禁言、踢人消息通知
         */

        void onBanUser(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_SYSTEM_NOTICE (7) from any sender.
         */
        void onSystemNotice(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_ONLINE_USER_COUNT_LIST (5) from any sender.
         */
        void onMuteNotice(@NonNull LiveChatDataEntity entity);

        /**
         * 用户离开直播间
         */
        void onUserLeave(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_LIVE_START (1008) with no entity.
         */
        void onLiveStart();

        /**
         * Called for TYPE_USER_JOIN_NOTICE (202), skipped for this device's own live messages.
         */
        void onUserEnter(LiveChatDataEntity entity);

        /**
         * Called for TYPE_USER_JOIN (201), skipped for this device's own live messages.
         */
        void onUserJoinNotice(LiveChatDataEntity entity);

        /**
         * Called for TYPE_LIVE_CLOSED (1011) with no entity.
         */
        void onLiveClosed();

        /**
         * Called for TYPE_FOLLOW_NOTICE (18) from any sender.
         */
        void onFollowNotice(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_RED_PACKET (21) from any sender.
         */
        void onRedPacket(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_CUSTOM_MSG (13) from any sender.
         */
        void onCustomMsg(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_MUTE_NOTICE (8) with no entity.
         */
        void onRefresh();

        /**
         * Called for TYPE_LIVE_END (1010) with no entity.
         */
        void onLiveEnd();

        /**
         * Called for TYPE_LIVE_PAUSE (1900) with no entity.
         */
        void onLivePause();

        /**
         * Called for CODE_USER_ENTER_MAIN (10001) and CODE_USER_ENTER_SUB (10002); the controller
         * always passes the converted entity.
         */
        void jumpH5(@Nullable LiveChatDataEntity entity);

        /**
         * 直播间通知
         */
        void onLiveNotice(LiveChatDataEntity entity);

        /**
         * 直播间观众人数信息
         */
        void onlineUserCount(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_GIFT_TIP (22) from any sender.
         */
        void onGiftTip(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_CUSTOM_DATA_22 (23) from any sender.
         */
        void onGroupEvent(@NonNull LiveChatDataEntity entity);

        /**
         * Called for TYPE_BARRAGE (24) from any sender, unlike TYPE_WORD_NEWS, which skips the
         * current user.
         */
        void onBarrage(@NonNull LiveChatDataEntity entity);
    }
}
