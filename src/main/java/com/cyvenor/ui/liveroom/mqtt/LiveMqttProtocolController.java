/*
 * Turns parsed MQTT messages into typed MessageListener callbacks for the live room. handlerMsg
 * runs handlerMsgBody through LibTryCatchRuntimeAspect. The body converts each item with
 * LiveChatDataEntity.converChatData, skips items that yield null, and switches on the entity's
 * type code to call the matching listener method. Text, big-gift, small-gift and yelling items are
 * held back when they are this device's own live messages. Notices, counts and room-control events
 * are forwarded regardless of sender. The listener, set once in the constructor, is the only
 * instance state.
 */
package com.cyvenor.ui.liveroom.mqtt;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The type constants serve as switch labels, so they must stay distinct. A new constant that
 * reused an existing value would not compile. A type code matching no constant is dropped
 * silently.
 */
public class LiveMqttProtocolController {

    /**
     * 字幕：文字消息
     */
    public static final int WORD_NEWS = 1;
    /**
     * 礼物：大礼物
     */
    public static final int BIG_GIFT = 2;
    /**
     * 礼物：小礼物
     */
    public static final int SMALL_GIFT = 3;

    /**
     * 字幕：喊一下消息
     */
    public static final int YELLING_MSG = 4;

    /**
     * 消息提醒：通用提醒
     */
    public static final int NOTICE = 5;

    /**
     * 其它：点赞
     */
    public static final int PRAISE = 17;

    /**
     * 其它：直播间在线人数
     */
    public static final int ONLINE_USER_COUNT = 6;

    /**
     * 特殊字幕：公告
     */
    public static final int ANNOUNCEMENT = 71;
    /**
     * 消息提醒：关注提醒
     */
    public static final int FOLLOW_NOTICE = 21;
    /**
     * 消息提醒：分享提醒
     */
    public static final int SHARE_NOTICE = 22;
    /**
     * 消息提醒：预约提醒
     */
    public static final int SUBSCRIBE_NOTICE = 23;
    /**
     * 消息提醒：送礼提醒
     */
    public static final int REWARD_NOTICE = 24;
    /**
     * 其它：点赞消息
     */
    public static final int LIKE = 18;
    /**
     * 提醒消息：系统消息
     */
    public static final int SYSTEM_MSG = 13;
    /**
     * 进入房间
     */
    public static final int ENTER_ROOM = 7;
    /**
     * 清空消息
     */
    public static final int CLEAR_MSGS = 8;
    /**
     * 房间被关闭,对应type=1008
     */
    public static final int ROOM_CLOSED = 1008;
    /**
     * 被踢出房间,对应type=1011
     */
    public static final int KICKED_OUT = 1011;
    /**
     * 禁言,对应type=1010
     */
    public static final int MUTED = 1010;
    /**
     * 直播间刷新,对应type=1900
     */
    public static final int ROOM_REFRESH = 1900;
    /**
     * 直播间跳H5,对应type=10001
     */
    public static final int JUMP_H5 = 10001;


    private MessageListener listener;

    /**
     * 构造方法
     */
    public LiveMqttProtocolController(@NonNull MessageListener listener) {
        this.listener = listener;
    }

    /**
     * The package-private entry point. historyMsg is boxed both for the join point arguments and
     * for the state slots, which HandleMsgClosure expects in the order controller, message, flag,
     * join point.
     */
    @WithTryCatchRuntime
    void handlerMsg(@Nullable LiveMqttMessage mqttMessage, boolean historyMsg) {
        try {
            JoinPoint joinPoint = Factory.makeJP(handlerMsgJoinPoint, this, this, mqttMessage, Conversions.booleanObject(historyMsg));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, mqttMessage, Conversions.booleanObject(historyMsg), joinPoint};
            aspect.excuteWithTryCatch(new HandleMsgClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect call threw, unchanged and without a throws clause.
            throw rethrow$(throwable);
        }
    }

    static final void handlerMsgBody(LiveMqttProtocolController controller, LiveMqttMessage mqttMessage, boolean historyMsg,
            JoinPoint joinPoint) {

        // A null message, a null list or an empty list returns before any callback. Each
        // getMqttDatas call passes through the aspect again, up to three times here and once more
        // for the loop.
        if (mqttMessage == null || mqttMessage.getMqttDatas() == null || mqttMessage.getMqttDatas().isEmpty()) {
            return;
        }

        // One catch wraps the whole loop. An exception from conversion or from any listener
        // callback is printed and also abandons the remaining items of this message.
        try {
            // 解析MQTT更新UI
            for (LiveMqttMessage.LiveItemMqttMessage message : mqttMessage.getMqttDatas()) {
                //转换为Entity
                LiveChatDataEntity chatData = LiveChatDataEntity.converChatData(message);
                // Items that converChatData rejects are skipped, and the loop continues with the
                // next item.
                if (chatData == null) {
                    continue;
                }
                // After the negation below, the flag is false only when the item's uuid equals
                // this device's uuid and historyMsg is false. For example, an own message arriving
                // live gives true && true, negated to false, so it is not forwarded. The same
                // message arriving as history gives false, negated to true, so it is forwarded.
                boolean isSelf = TextUtils.equals(chatData.uuid, DeviceInfo.getUuid()) && !historyMsg;
                isSelf = !isSelf;
                // Each item triggers at most one callback, chosen by its type code.
                switch (chatData.type) {

                    // Only the four chat-like cases, WORD_NEWS through YELLING_MSG, test the
                    // negated flag.
                    case WORD_NEWS:
                        if (controller.listener != null && isSelf) {
                            controller.listener.wordNews(chatData);
                        }
                        break;

                    case BIG_GIFT:
                        if (controller.listener != null && isSelf) {
                            controller.listener.bigGift(chatData);
                        }
                        break;

                    case SMALL_GIFT:
                        if (controller.listener != null && isSelf) {
                            controller.listener.smallGift(chatData);
                        }
                        break;
                    case YELLING_MSG:
                        if (controller.listener != null && isSelf) {
                            controller.listener.yellingMsg(chatData);
                        }
                        break;

                    // From here on, cases ignore the flag, so this device's own notices, likes and
                    // entries also reach the listener.
                    case NOTICE:
                        if (controller.listener != null) {
                            controller.listener.onNoticeReceived(chatData);
                        }
                        break;

                    case PRAISE:
                        if (controller.listener != null) {
                            controller.listener.onPraiseReceived(chatData);
                        }
                        break;

                    case ONLINE_USER_COUNT:
                        if (controller.listener != null) {
                            controller.listener.onlineUserCount(chatData);
                        }
                        break;

                    case SYSTEM_MSG:
                        if (controller.listener != null) {
                            controller.listener.onSystemMessage(chatData);
                        }
                        break;

                    case ANNOUNCEMENT:
                        if (controller.listener != null) {
                            controller.listener.onAnnouncement(chatData);
                        }
                        break;
                    case FOLLOW_NOTICE:
                        if (controller.listener != null) {
                            controller.listener.onFollowNotice(chatData);
                        }
                        break;
                    case SHARE_NOTICE:
                        if (controller.listener != null) {
                            controller.listener.onShareNotice(chatData);
                        }
                        break;
                    case SUBSCRIBE_NOTICE:
                        if (controller.listener != null) {
                            controller.listener.onSubscribeNotice(chatData);
                        }
                        break;
                    case REWARD_NOTICE:
                        if (controller.listener != null) {
                            controller.listener.onRewardNotice(chatData);
                        }
                        break;
                    // CLEAR_MSGS and the room-control codes below call methods without arguments.
                    // For them, chatData only chooses the branch.
                    case CLEAR_MSGS:
                        if (controller.listener != null) {
                            controller.listener.onClearMessages();
                        }
                        break;

                    case LIKE:
                        if (controller.listener != null) {
                            controller.listener.onLikeReceived(chatData);
                        }
                        break;

                    case ENTER_ROOM:
                        if (controller.listener != null) {
                            controller.listener.onEnterRoom(chatData);
                        }
                        break;

                    // ROOM_CLOSED, KICKED_OUT, MUTED and ROOM_REFRESH fire once per matching item.
                    // Two such items in one message produce two calls.
                    case ROOM_CLOSED:
                        if (controller.listener != null) {
                            controller.listener.onRoomClosed();
                        }
                        break;

                    case KICKED_OUT:
                        if (controller.listener != null) {
                            controller.listener.onKickedOut();
                        }
                        break;

                    case MUTED:
                        if (controller.listener != null) {
                            controller.listener.onMuted();
                        }
                        break;

                    case ROOM_REFRESH:
                        if (controller.listener != null) {
                            controller.listener.onRoomRefresh();
                        }
                        break;
                    // The listener's parameter is @Nullable, but this call only ever passes the
                    // non-null chatData that survived the check above.
                    case JUMP_H5:
                        if (controller.listener != null) {
                            controller.listener.jumpH5(chatData);
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared before the static block, so the block's assignment overwrites this null initializer
     * rather than being reset by it.
     */
    private static JoinPoint.StaticPart handlerMsgJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveMqttProtocolController.java", LiveMqttProtocolController.class);
        // The type and name strings list handlerMsg's two parameters, a LiveMqttMessage and a
        // boolean, joined by colons. They must change together with the method.
        handlerMsgJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "handlerMsg", "com.cyvenor.ui.liveroom.mqtt.LiveMqttProtocolController", "com.cyvenor.ui.liveroom.mqtt.LiveMqttMessage:boolean", "mqttMessage:historyMsg", "", "void"), 190);
    }

    /**
     * The generic cast lets checked throwables leave handlerMsg unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * handlerMsgBody calls these methods synchronously, one call per matching item in list order.
     * Praise (17) and like (18) are separate codes and reach separate methods.
     */
    public interface MessageListener {
        /**
         * 文字消息列表
         */
        void wordNews(@NonNull LiveChatDataEntity chatData);

        /**
         * 大礼物列表
         */
        void bigGift(@NonNull LiveChatDataEntity chatData);

        /**
         * 小礼物列表
         */
        void smallGift(@NonNull LiveChatDataEntity chatData);

        /**
         * 喊一喊消息
         */
        void yellingMsg(@NonNull LiveChatDataEntity chatData);

        /**
         * 消息提醒
         */
        void onNoticeReceived(@NonNull LiveChatDataEntity chatData);

        /**
         * 收到点赞
         */
        void onPraiseReceived(@NonNull LiveChatDataEntity chatData);

        /**
         * 收到点赞
         */
        void onLikeReceived(@NonNull LiveChatDataEntity chatData);

        /**
         * 系统消息
         */
        void onSystemMessage(@NonNull LiveChatDataEntity msgEntity);

        /**
         * 公告
         */
        void onAnnouncement(@NonNull LiveChatDataEntity msgEntity);

        /**
         * 关注提醒
         */
        void onFollowNotice(@NonNull LiveChatDataEntity msgEntity);

        /**
         * Receives items whose type is SHARE_NOTICE (22), whatever their sender.
         */
        void onShareNotice(@NonNull LiveChatDataEntity msgEntity);

        /**
         * 预约提醒
         */
        void onSubscribeNotice(@NonNull LiveChatDataEntity msgEntity);

        /**
         * 送礼提醒
         */
        void onRewardNotice(@NonNull LiveChatDataEntity msgEntity);

        /**
         * 进入直播间
         */
        void onEnterRoom(@NonNull LiveChatDataEntity msgEntity);

        /**
         * 清空消息
         */
        void onClearMessages();

        /**
         * 获取在线人数
         */
        void onlineUserCount(@NonNull LiveChatDataEntity chatData);

        /**
         * 房间关闭
         */
        void onRoomClosed();

        /**
         * 被请出房间
         */
        void onKickedOut();

        /**
         * 禁言
         */
        void onMuted();

        //直播间刷新
        void  onRoomRefresh();

        /**
         * 跳转H5
         */
        void jumpH5(@Nullable LiveChatDataEntity msgEntity);
    }
}
