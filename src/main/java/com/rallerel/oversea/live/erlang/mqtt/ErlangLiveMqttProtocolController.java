/*
 * Routes each item of a parsed live-room message batch to one MessageListener callback, chosen by
 * its numeric type. handlerMsg converts every LiveItemMqttMessage into an
 * ErlangLiveChatDataEntity, stamps whether it came from history, and switches on entity.type
 * against the TYPE_ constants. A few chat-like types are held back when the item is the logged-in
 * user's own live message, so the listener sees only others' copies. Types with no matching case
 * are dropped without a callback.
 */
package com.rallerel.oversea.live.erlang.mqtt;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.DeviceInfo;

/**
 * 描述：网络请求返回的直播聊天数据分类处理工具类
 */
public class ErlangLiveMqttProtocolController {

    /**
     * These are compared with ErlangLiveChatDataEntity.type in handlerMsg, and each constant has a
     * case there. The codes are not contiguous, so a new type needs both a constant and a case.
     */
    public static final int TYPE_WORD_NEWS = 1;
    public static final int TYPE_SCROLL_BARRAGE = 2;
    public static final int TYPE_SUBSCRIBE = 3;
    public static final int TYPE_DANMU = 4;
    public static final int TYPE_FOLLOW = 5;
    public static final int TYPE_SYSTEM_NOTICE = 6;
    public static final int TYPE_RELOAD = 7;
    public static final int TYPE_RESERVED_Q = 8;
    public static final int TYPE_LOTTERY = 13;
    public static final int TYPE_RED_PACKET = 17;
    public static final int TYPE_ENTER_ROOM = 18;
    public static final int TYPE_PRAISE_ON = 50;
    public static final int TYPE_PRAISE_OFF = 51;
    public static final int TYPE_RANK_CHANGE = 60;
    public static final int TYPE_COUNTDOWN = 61;
    public static final int TYPE_AWARD = 62;
    public static final int TYPE_PRAISE_GIFT = 21;
    public static final int TYPE_GIFT_PREVIEW = 22;
    public static final int TYPE_GIFT_NOTICE = 23;
    public static final int TYPE_GIFT_BANNER = 24;
    /**
     * TYPE_ROOM_START, TYPE_ROOM_OPEN, TYPE_LIVE_STOP and TYPE_ROOM_CLOSE each map to a
     * no-argument callback, so no entity data reaches the listener for them.
     */
    public static final int TYPE_ROOM_START = 1008;



    public static final int TYPE_ROOM_OPEN = 1010;
    public static final int TYPE_LIVE_STOP = 1011;
    public static final int TYPE_ROOM_CLOSE = 1900;
    /**
     * These three codes all lead to onCloseQuestion.
     */
    public static final int TYPE_CLOSE_QUESTION_A = 51001;
    public static final int TYPE_CLOSE_QUESTION_B = 51002;
    public static final int TYPE_CLOSE_QUESTION_C = 51003;
    /**
     * TYPE_THEME_LIST and TYPE_THEME_UPDATE both lead to jumpH5, while TYPE_THEME_ADD goes to
     * addTheme.
     */
    public static final int TYPE_THEME_LIST = 10001;
    public static final int TYPE_THEME_ADD = 20001;
    public static final int TYPE_THEME_UPDATE = 10002;
    public static final int TYPE_PRODUCT = 71;
    public static final int TYPE_BANNER = 10010;
    public static final int TYPE_VOTE = 10011;
    public static final int TYPE_ACTIVITY_BANNER = 201;
    public static final int TYPE_ACTIVITY_BANNER_OLD = 202;
    /**
     * Public and reassignable, which is why every case checks it for null before calling.
     */
    public MessageListener listener;

    public ErlangLiveMqttProtocolController(@NonNull MessageListener listener) {
        this.listener = listener;
    }

    @WithTryCatchRuntime
    public void handlerMsg(@Nullable final ErlangLiveMqttMessage rsp, boolean historyMsg) {
        // A null message, null list or empty list produces no callbacks.
        if (rsp != null && rsp.getMqttDatas() != null && !rsp.getMqttDatas().isEmpty()) {
            // One try spans the whole loop: an exception from conversion or any callback ends the
            // batch, and items after it are not delivered.
            try {
                for (ErlangLiveMqttMessage.LiveItemMqttMessage msgEntity : rsp.getMqttDatas()) {
                    // Conversion happens before the type is known, so every item is converted even
                    // when its type is then dropped.
                    final ErlangLiveChatDataEntity erlangLiveChatDataEntity = ErlangLiveChatDataEntity.converChatData(msgEntity);
                    erlangLiveChatDataEntity.historyMsg = historyMsg;
                    // 当前登录用户自己的实时消息，部分类型不再分发
                    boolean isMyStatus = SessionManager.isLoggedIn() && TextUtils.equals(erlangLiveChatDataEntity.uuid, DeviceInfo.getUuid())
                            && !historyMsg;
                    // isMyStatus suppresses exactly six types: TYPE_WORD_NEWS, TYPE_DANMU,
                    // TYPE_SUBSCRIBE, TYPE_SCROLL_BARRAGE, TYPE_ACTIVITY_BANNER and
                    // TYPE_ACTIVITY_BANNER_OLD; every other type is delivered even for the user's
                    // own messages. Example: with a user logged in, a live type 4 item whose uuid
                    // equals the device uuid is skipped, but the same item with historyMsg true
                    // reaches onDanmu.
                    switch (erlangLiveChatDataEntity.type) {
                        case TYPE_RED_PACKET:
                            if (listener != null) {
                                listener.onRedPacket(erlangLiveChatDataEntity);
                            }
                            break;
                        // Like on and off share onLikeStatus; direction is passed as is and
                        // themeId goes in its string form into the askId slot.
                        case TYPE_PRAISE_ON:
                            if (listener != null) {
                                listener.onLikeStatus(true, erlangLiveChatDataEntity.direction, String.valueOf(erlangLiveChatDataEntity.themeId));
                            }
                            break;
                        case TYPE_PRAISE_OFF:
                            if (listener != null) {
                                listener.onLikeStatus(false, erlangLiveChatDataEntity.direction, String.valueOf(erlangLiveChatDataEntity.themeId));
                            }
                            break;
                        case TYPE_FOLLOW:
                            if (listener != null) {
                                listener.onFollow(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_LOTTERY:
                            if (listener != null) {
                                listener.onLotteryResult(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_WORD_NEWS:
                            if (listener != null && !isMyStatus) {
                                listener.wordNews(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_PRAISE_GIFT:
                            if (listener != null) {
                                listener.onPraise(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_ENTER_ROOM:
                            if (listener != null) {
                                listener.onEnterRoom(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_GIFT_PREVIEW:
                            if (listener != null) {
                                listener.onNotice(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_DANMU:
                            if (listener != null && !isMyStatus) {
                                listener.onDanmu(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_SUBSCRIBE:
                            if (listener != null && !isMyStatus) {
                                listener.onSubscribe(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_SCROLL_BARRAGE:
                            if (listener != null && !isMyStatus) {
                                listener.onScrollBarrage(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_SYSTEM_NOTICE:
                            if (listener != null) {
                                listener.onSystemNotice(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_GIFT_NOTICE:
                            if (listener != null) {
                                listener.onGuide(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_GIFT_BANNER:
                            if (listener != null) {
                                listener.onSeatUpdate(erlangLiveChatDataEntity);
                            }
                            break;
                        // Type 8 calls onReload with no entity, while TYPE_RELOAD (7) further down
                        // calls onNoticeBoard with the entity.
                        case TYPE_RESERVED_Q:
                            if (listener != null) {
                                listener.onReload();
                            }
                            break;
                        case TYPE_CLOSE_QUESTION_A:
                        case TYPE_CLOSE_QUESTION_B:
                        case TYPE_CLOSE_QUESTION_C:
                            if (listener != null) {
                                listener.onCloseQuestion(erlangLiveChatDataEntity);
                            }
                            break;
                        // The braces only scope the body; the break after them still ends this
                        // case.
                        case TYPE_ACTIVITY_BANNER: {
                            if (listener != null && !isMyStatus) {
                                listener.addGift(erlangLiveChatDataEntity);
                            }
                        }
                        break;
                        case TYPE_ACTIVITY_BANNER_OLD: {
                            if (listener != null && !isMyStatus) {
                                listener.onNewGift(erlangLiveChatDataEntity);
                            }
                            break;
                        }
                        case TYPE_ROOM_OPEN: {
                            if (listener != null) {
                                listener.onRoomOpen();
                            }
                        }
                        break;
                        case TYPE_ROOM_CLOSE:
                            if (listener != null) {
                                listener.onRoomClose();
                            }
                            break;
                        case TYPE_LIVE_STOP:
                            if (listener != null) {
                                listener.onLiveStop();
                            }
                            break;
                        case TYPE_ROOM_START:
                            if (listener != null) {
                                listener.onRoomStart();
                            }
                            break;
                        case TYPE_THEME_ADD:
                            if (listener != null) {
                                listener.addTheme(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_THEME_LIST:
                        case TYPE_THEME_UPDATE:
                            if (listener != null) {
                                listener.jumpH5(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_VOTE:
                            if (listener != null) {
                                listener.handleVote(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_RELOAD:
                            if (listener != null) {
                                listener.onNoticeBoard(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_RANK_CHANGE:
                            if (listener != null) {
                                listener.onRankChange(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_AWARD:
                            if (listener != null) {
                                listener.onAward(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_COUNTDOWN:
                            if (listener != null) {
                                listener.onCountdown(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_BANNER:
                            if (listener != null) {
                                listener.onBanner(erlangLiveChatDataEntity);
                            }
                            break;
                        case TYPE_PRODUCT:
                            if (listener != null) {
                                listener.onProduct(erlangLiveChatDataEntity);
                            }
                            break;
                        // Codes without a case fall here and are dropped without notice.
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // The exception is only printed and not rethrown, so the caller cannot tell how
                // many items were delivered.
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks run synchronously on the thread that called handlerMsg, once per matching item, in
     * list order.
     */
    public interface MessageListener {
        /**
         * addGift is reached from TYPE_ACTIVITY_BANNER (201) and onNewGift from
         * TYPE_ACTIVITY_BANNER_OLD (202); both are skipped for the user's own live messages.
         */
        void addGift(ErlangLiveChatDataEntity entity);

        void addTheme(ErlangLiveChatDataEntity entity);

        void onNewGift(ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        /**
         * Called for TYPE_GIFT_BANNER (24).
         */
        void onSeatUpdate(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onRedPacket(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onAward(ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onEnterRoom(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        /**
         * Called for TYPE_GIFT_PREVIEW (22).
         */
        void onNotice(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        /**
         * Called for TYPE_GIFT_NOTICE (23).
         */
        void onGuide(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onLotteryResult(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        /**
         * Called for TYPE_RELOAD (7), with the entity.
         */
        void onNoticeBoard(@NonNull ErlangLiveChatDataEntity chatData);

        /**
         * Called for TYPE_PRAISE_GIFT (21).
         */
        void onPraise(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void wordNews(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onSystemNotice(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onDanmu(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onSubscribe(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onScrollBarrage(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onFollow(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        /**
         * The mapping is onRoomOpen for 1010, onRoomClose for 1900, onLiveStop for 1011 and
         * onRoomStart for 1008.
         */
        void onRoomOpen();

        void onRoomClose();

        void onLiveStop();

        void onRoomStart();

        /**
         * Receives both TYPE_THEME_LIST and TYPE_THEME_UPDATE items, so an implementation sees
         * both kinds here.
         */
        void jumpH5(@Nullable ErlangLiveChatDataEntity entity);

        void handleVote(ErlangLiveChatDataEntity entity);

        /**
         * open is true for TYPE_PRAISE_ON (50) and false for TYPE_PRAISE_OFF (51); askId is
         * String.valueOf(themeId).
         */
        void onLikeStatus(boolean open, int direction, String askId);

        void onProduct(@NonNull ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onCloseQuestion(ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onCountdown(ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        void onBanner(ErlangLiveChatDataEntity erlangLiveChatDataEntity);

        /**
         * Called for type 8 (TYPE_RESERVED_Q), not for TYPE_RELOAD.
         */
        void onReload();

        /**
         * Called for TYPE_RANK_CHANGE (60); TYPE_COUNTDOWN (61) and TYPE_AWARD (62) go to
         * onCountdown and onAward.
         */
        void onRankChange(ErlangLiveChatDataEntity erlangLiveChatDataEntity);
    }
}
