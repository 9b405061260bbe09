/*
 * Holds one live-room chat event as a Serializable bean. Its int type selects among the CHAT_TYPE_
 * codes, which range from plain messages and gift notices to stream pause and network notices.
 * converChatData builds an instance from a LiveItemMqttMessage item by copying its fields one by
 * one. giftPhoto has no source there and stays null.
 */
package com.cyvenor.ui.liveroom.bean;

import androidx.annotation.Nullable;

import com.cyvenor.ui.liveroom.mqtt.LiveMqttMessage;

import java.io.Serializable;

public class LiveChatDataEntity implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -7958228326443409884L;

    public static final int CHAT_TYPE_DANMO = 0; //弹幕

    public final static int CHAT_TYPE_CONTENT = 1;      //内容
    public final static int CHAT_TYPE_GIFT_LARGE = 2;    //送礼物大礼物通知
    public final static int CHAT_TYPE_GIFT_SMALL = 3;    //送礼物小礼物通知
    public final static int CHAT_TYPE_GIFT_SHOUT = 4;    //送礼物呐喊
    public final static int CHAT_TYPE_JOIN_IN = 5;    //用户加入通知
    public final static int CHAT_TYPE_ONLINE_COUNT = 6;    //在线人数通知
    public final static int CHAT_TYPE_LIVE_END = 7;    //直播结束通知
    public final static int CHAT_TYPE_LIVE_MESSAGE = 9;//主播、天团通知

    /**
     * The stream-state codes sit in the 1000 and 2000 ranges, away from the small message codes,
     * so the two groups cannot collide.
     */
    public final static int CHAT_TYPE_LIVE_PAUSE = 1008;    //直播断流
    public final static int CHAT_TYPE_LIVE_BAD_NETWORK = 1011;    //直播网络不佳
    public final static int CHAT_TYPE_LIVE_PASS_PAUSE = 2008;    //回放断流
    public final static int CHAT_TYPE_LIVE_RESUME = 1010;    //直播网络恢复

    //--------------------------暂无服务器定义-------------------------------
    public final static int CHAT_TYPE_STAR_CHANGE = 21;    //直播状态改变通知
    public final static int CHAT_TYPE_STAR_HOT_CHANGE = 71;    //直播状态改变通知
    public final static int CHAT_TYPE_SYSTEM_MSG = 13;    //系统通知
    public final static int CHAT_TYPE_BUY_GUARD = 333;    //购买守护

    public final static int CHAT_TYPE_FOLLOWER = 17;    //更新关注

    //---------------------------回调，不用于数据------------------------------
    public final static int CHAT_TYPE_SET_CTRL = 22;    //设置控制权限
    public final static int CHAT_TYPE_CANCEL_CTRL = 23;    //去除控制权限
    public final static int CHAT_TYPE_SET_GAG = 24;    //设置禁言
    public final static int CHAT_TYPE_CANCEL_GAG = 18;    //取消禁言

    public final static int USER_LEVEL_MIN = 1;
    /**
     * The bounds 1 to 80 are only declared here; converChatData copies level without checking it
     * against them.
     */
    public final static int USER_LEVLE_MAX = 80;


    /**
     * Defaults to 0, which equals CHAT_TYPE_DANMO, so a bean made with the plain constructor reads
     * as that type.
     */
    public int type = 0;
    public String uuid;
    public String nickname;
    public int grade;
    public int level;
    public String avatar;
    public String content;
    public String barrageContent;
    public String targetUuid;
    public String leadNick;
    public String giftPhoto;
    public long count;
    public int role;
    public long onLine;
    public int inputSource; // 0:commeny; 1:danmo; 2:buy gift

    public String tip;
    public String hotValue;
    public long productId;

    @Nullable
    public static LiveChatDataEntity converChatData(LiveMqttMessage.LiveItemMqttMessage item) {
        // A null item yields null rather than an empty bean, so callers must check the result.
        if (item == null)
            return null;
        LiveChatDataEntity chatEntity = new LiveChatDataEntity();
        // The code is copied as is, so a value that matches no CHAT_TYPE_ constant is kept
        // unchanged.
        chatEntity.type = item.t;
        chatEntity.uuid = item.u;
        chatEntity.avatar = item.a;
        chatEntity.content = item.c;
        // content and barrageContent both start from item.c. content is replaced further down with
        // item.title, so only barrageContent keeps the text of c.
        chatEntity.barrageContent = item.c;
        chatEntity.targetUuid = item.tu;
        chatEntity.count = item.co;
        chatEntity.grade = item.g;
        chatEntity.productId = item.p;
        chatEntity.hotValue = item.h;
        chatEntity.leadNick = item.sn;
        chatEntity.level = item.l;
        chatEntity.nickname = item.n;
        chatEntity.role = item.r;
        chatEntity.onLine = item.o;
        chatEntity.tip = item.tp;
        chatEntity.inputSource = 0;        //直播默认只有用户发言
        // Runs last and replaces the item.c value set above. When title is null, content ends up
        // null.
        chatEntity.content = item.title;    //系统通知
        return chatEntity;
    }

}
