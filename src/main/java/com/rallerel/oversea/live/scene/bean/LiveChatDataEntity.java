/*
 * Represents a single chat or room event in the live room, built either from a pushed MQTT item or
 * by copying another event. type holds the event code, and the known codes are listed as CHAT_TYPE
 * constants. level, grade and role describe the sender, as the field notes explain. converChatData
 * maps the compact short-named fields of a pushed item onto readable fields. copy duplicates an
 * event into a fresh instance; its fields are primitives or strings, so the copy and the original
 * can be changed independently.
 */
package com.rallerel.oversea.live.scene.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.live.scene.mqtt.LiveMqttMessage;

import java.io.Serializable;

public class LiveChatDataEntity implements Serializable {

    /**
     * These are the bounds for an ordinary user's level. This class does not apply them: level is
     * stored as received.
     */
    public static final int USER_LEVEL_MIN = 1;      //用户等级最小值
    public static final int USER_LEVLE_MAX = 80;     //用户等级最大值

    /**
     * These are the base event codes. Gaps such as 8, and the values from 10 up, are defined
     * further down.
     */
    public static final int CHAT_TYPE_DANMO = 0;     //弹幕列表
    public static final int CHAT_TYPE_CONTENT = 1;   //消息列表
    public static final int CHAT_TYPE_GIFT_LARGE = 2; //大礼物列表
    public static final int CHAT_TYPE_GIFT_SMALL = 3; //小礼物列表
    public static final int CHAT_TYPE_GIFT_SHOUT = 4; //喊话，跑道显示
    public static final int CHAT_TYPE_JOIN_IN = 5; //进入房间
    public static final int CHAT_TYPE_ONLINE_COUNT = 6; //在线人数
    public static final int CHAT_TYPE_LIVE_END = 7; //直播结束
    public static final int CHAT_TYPE_LIVE_MESSAGE = 9; //直播状态更新


    /**
     * 自定义Type
     */

    public static final int CHAT_TYPE_BUY_GUARD = 333; //购买大神守护
    /**
     * The custom codes share one int space with the base codes, so a new constant must not reuse a
     * value already taken, such as 13 or 21.
     */
    public static final int CHAT_TYPE_FOLLOWER = 17; //关注主播
    public static final int CHAT_TYPE_CANCEL_GAG = 18; //解除禁言
    public static final int CHAT_TYPE_CANCEL_CTRL = 23; //解除主播控制

    public static final int CHAT_TYPE_SYSTEM_MSG = 13; //系统消息
    public static final int CHAT_TYPE_STAR_CHANGE = 21; //排行榜变化
    public static final int CHAT_TYPE_SET_CTRL = 22; //设置主播控制
    public static final int CHAT_TYPE_SET_GAG = 24;     //设置禁言

    public static final int CHAT_TYPE_STAR_HOT_CHANGE = 71; //热度变化

    public static final int CHAT_TYPE_INTERACTIVE = 202; //互动

    public static final int CHAT_TYPE_LIVE_PAUSE = 1008;      //暂停
    public static final int CHAT_TYPE_LIVE_PASS_PAUSE = 2008; //刷新后暂停

    public static final int CHAT_TYPE_LIVE_BAD_NETWORK = 1011;//服务器给客户端推送质量变差

    public static final int CHAT_TYPE_LIVE_RESUME = 1010;//直播恢复



    /**
     * [级别]
     * 如果是排行角标，为1-3
     * 普通用户等级，为1-80
     */
    public int level;


    /**
     * [用户昵称]
     */
    public String nickname;


    /**
     * [用户头像]
     */
    public String avatar;




    /**
     * [代表主播的大神]
     */
    public String leadNick;


    public String uuid;
    public String acId;
    public String content;
    /**
     * Neither converChatData nor copy sets historyMsg, so it stays false on their results unless
     * it is set afterwards.
     */
    public boolean historyMsg; //是否是历史消息

    /**
     * [昵称颜色]
     * grade：0-0级，1-1级守护，2-2级守护，3-3级守护，4-超级守护
     * role：0-普通，1-主播，2-房管
     */

    public int grade;
    public int role;

    /**
     * [礼物ID]
     */
    public long productId;


    /**
     * 弹幕内容
     */
    public String barrageContent;


    /**
     * [用户登录第三方userId]
     */
    public String targetUuid;

    /**
     * 送xx礼物数量
     */
    public long count;

    /**
     * 4,送礼物
     * 6，在线人数变化
     * 7，活动结束
     */
    public int type;

    public String tip;

    public String hotValue;

    public int giftStyle;

    public String giftPhoto;

    public int animId;

    /**
     * [来源] 0：MQTT消息 1:手动发送消息
     */
    public int inputSource;

    /**
     * When the event is built from a pushed item, onLine holds the online count taken from item.o.
     */
    public long onLine;

    @NonNull
    @Override
    public String toString() {
        // The debug text lists most fields but leaves out acId, historyMsg, giftStyle and animId.
        return "LiveChatDataEntity{" +
                "type=" + type +
                ", nickname='" + nickname + '\'' +
                ", uuid='" + uuid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", barrageContent='" + barrageContent + '\'' +
                ", grade=" + grade +
                ", role=" + role +
                ", productId=" + productId +
                ", count=" + count +
                ", tip='" + tip + '\'' +
                ", targetUuid='" + targetUuid + '\'' +
                ", content='" + content + '\'' +
                ", hotValue='" + hotValue + '\'' +
                ", level=" + level +
                ", leadNick='" + leadNick + '\'' +
                ", inputSource=" + inputSource +
                ", onLine=" + onLine +
                ", giftPhoto='" + giftPhoto + '\'' +
                '}';
    }

    /**
     * Returns null for a null item. Otherwise it builds a new event from the item's short fields:
     * for example, t becomes type, c becomes barrageContent, title becomes content and ju becomes
     * acId.
     */
    @Nullable
    public static LiveChatDataEntity converChatData(LiveMqttMessage.LiveItemMqttMessage item) {
        if (item == null) {
            return null;
        }
        LiveChatDataEntity chatData = new LiveChatDataEntity();
        chatData.type = item.t;
        chatData.uuid = item.u;
        chatData.avatar = item.a;
        chatData.barrageContent = item.c;
        chatData.targetUuid = item.tu;
        chatData.count = item.co;
        chatData.grade = item.g;
        chatData.productId = item.p;
        chatData.hotValue = item.h;
        chatData.leadNick = item.sn;
        chatData.level = item.l;
        chatData.nickname = item.n;
        chatData.role = item.r;
        chatData.onLine = item.o;
        chatData.tip = item.tp;
        // Source 0 marks the event as coming from MQTT rather than from a manual send.
        chatData.inputSource = 0;
        chatData.content = item.title;
        chatData.acId = item.ju;
        chatData.giftStyle = item.gt;
        chatData.animId = item.an;
        return chatData;
    }

    /**
     * Returns null for a null item. Otherwise it returns a new event with the same type, sender,
     * gift and text fields. giftPhoto and historyMsg are not carried over.
     */
    @Nullable
    public static LiveChatDataEntity copy(LiveChatDataEntity item) {
        if (item == null) {
            return null;
        }
        LiveChatDataEntity chatData = new LiveChatDataEntity();
        chatData.type = item.type;
        chatData.uuid = item.uuid;
        chatData.avatar = item.avatar;
        chatData.barrageContent = item.barrageContent;
        chatData.targetUuid = item.targetUuid;
        chatData.count = item.count;
        chatData.grade = item.grade;
        chatData.productId = item.productId;
        chatData.hotValue = item.hotValue;
        chatData.leadNick = item.leadNick;
        chatData.level = item.level;
        chatData.nickname = item.nickname;
        chatData.role = item.role;
        chatData.onLine = item.onLine;
        chatData.tip = item.tip;
        // The copy gets inputSource 0 whatever value the source event had.
        chatData.inputSource = 0;
        chatData.content = item.content;
        chatData.acId = item.acId;
        chatData.giftStyle = item.giftStyle;
        chatData.animId = item.animId;
        return chatData;
    }

}
