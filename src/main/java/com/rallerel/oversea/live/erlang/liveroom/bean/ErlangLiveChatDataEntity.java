/*
 * Represents one live-room chat item and builds it from an MQTT message. converChatData copies
 * each short-named field of LiveItemMqttMessage into a descriptive field. For types 51001 to 51003
 * it also parses gashapon JSON, and it converts the prize and task lists. copy duplicates only the
 * core display fields into a fresh entity, and toString prints a subset of fields. The CHAT_TYPE
 * constants name values stored in type.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.rallerel.oversea.live.erlang.mqtt.ErlangLiveMqttMessage;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @description:  直播聊天-单条信息
 */
public class ErlangLiveChatDataEntity implements Serializable {

    private static final long serialVersionUID = -7958228326443409884L;

    /**
     * The type values are not contiguous (for example 9, 13, 17, 1008, 2008), so code that
     * dispatches on type must compare against these constants, not ranges.
     */
    public static final int CHAT_TYPE_DANMO = 0;// 弹幕信息
    public static final int CHAT_TYPE_CONTENT = 1;
    public static final int CHAT_TYPE_GIFT_LARGE = 2; //大礼物信息
    public static final int CHAT_TYPE_GIFT_SMALL = 3; // 小礼物信息
    public static final int CHAT_TYPE_GIFT_SHOUT = 4; // 全局喊话信息
    public static final int CHAT_TYPE_JOIN_IN = 5; // 用户加入信息
    public static final int CHAT_TYPE_ONLINE_COUNT = 6; //观众数
    public static final int CHAT_TYPE_LIVE_END = 7; //直播结束
    public static final int CHAT_TYPE_LIVE_MESSAGE = 9;//直播流结束消息
    public static final int CHAT_TYPE_STAR_CHANGE = 21;//明星变更
    public static final int CHAT_TYPE_STAR_HOT_CHANGE = 71;//明星热度更新
    public static final int CHAT_TYPE_LIVE_PAUSE = 1008;//直播正常暂停
    public static final int CHAT_TYPE_LIVE_PASS_PAUSE = 2008;//直播回放暂停
    public static final int CHAT_TYPE_LIVE_RESUME = 1010;//直播继续
    public static final int CHAT_TYPE_LIVE_BAD_NETWORK = 1011;//直播网络问题
    public static final int CHAT_TYPE_SET_CTRL = 22;//用户赋予主播权限
    public static final int CHAT_TYPE_CANCEL_CTRL = 23;//用户撤销主播权限
    public static final int CHAT_TYPE_SET_GAG = 24; //用户被禁言
    public static final int CHAT_TYPE_CANCEL_GAG = 18; // 用户被禁言取消
    public static final int CHAT_TYPE_FOLLOWER = 17; //新增粉丝
    public static final int CHAT_TYPE_INTERACTIVE = 202;//拉起互动
    public static final int CHAT_TYPE_BUY_GUARD = 333; // 购买大航海消息
    public static final int CHAT_TYPE_SYSTEM_MSG = 13;//系统消息

    /**
     * Bounds for user levels, 1 and 80; nothing in this class clamps level or grade to them.
     */
    public static final int USER_LEVEL_MIN = 1;
    public static final int USER_LEVLE_MAX = 80;

    public int type;
    public String nickname;
    public String uuid;
    public String avatar;
    public String barrageContent;
    public int grade;
    public int role;
    public long productId;
    public long count;
    public String tip;
    public String targetUuid;
    public String content;
    public String hotValue;
    public int level;
    public String leadNick;
    public int inputSource;
    public long onLine;
    /**
     * converChatData and copy never assign giftPhoto, nativeThemeData, historyMsg or
     * giftShowViewType, so these keep their defaults after either.
     */
    public String giftPhoto; // 发送的礼物图
    public BarrageApiConfigEntity.Data.ThemeImg nativeThemeData;

    public LiveVipData vipDraw; // 扭蛋机数据
    public String acId; // 活动id
    public int giftStyle; // 礼物类型
    public int animId; // 巨型动画信息
    public int themeShowTime; // 礼物落地展示时长
    public boolean historyMsg; // 是否是历史消息
    public int themeId; // 礼物主题id
    public int direction; // 礼物方向 ，0：左 1：右
    public int giftShowViewType; // 礼物展示图标

    public String taskId; //点赞任务Id
    public List<ErlangTaskEntity> taskList; //任务列表
    public ErlangPrizeEntity prize; //点赞任务完成配置信息
    /**
     * 将 mqtt 消息转换为聊天数据
     * @param data
     * @return
     */
    @Nullable
    public static ErlangLiveChatDataEntity converChatData(ErlangLiveMqttMessage.LiveItemMqttMessage data) {
        // Null input yields null, hence @Nullable; callers must check the result before use.
        if(data == null){
            return null;
        }

        ErlangLiveChatDataEntity entity = new ErlangLiveChatDataEntity();
        // Kept in a local because it both fills entity.type and selects the gashapon branch below.
        int type = data.t;

        entity.type = type;
        entity.uuid = data.u;
        entity.avatar = data.a;
        entity.barrageContent = data.c;
        entity.targetUuid = data.tu;
        entity.count = data.co;
        entity.grade = data.g;
        entity.productId = data.p;
        entity.hotValue = data.h;
        entity.leadNick = data.sn;
        entity.level = data.l;
        entity.nickname = data.n;
        entity.role = data.r;
        entity.onLine = data.o;
        entity.tip = data.tp;
        // Set to 0 for every converted message, whatever its source.
        entity.inputSource = 0;

        entity.content = data.title;
        entity.acId = data.ju;

        entity.giftStyle = data.gt;
        entity.animId = data.an;
        entity.themeShowTime = data.tm;

        // 扭蛋机相关消息
        if (type == 51001 || type == 51002 || type == 51003){
            entity.setLiveVip(data.d);
        }
        entity.themeId = data.id;
        entity.direction = data.dt;

        // Only converChatData fills prize, taskList and taskId; copy leaves them null.
        entity.prize = ErlangPrizeEntity.coverData(data.prz);
        entity.taskList = ErlangTaskEntity.coverData(data.ltks);
        entity.taskId = data.tid;
        return entity;
    }

    /**
     * 仅挑选原框架主要字段copy
     * @param target
     * @return
     */
    @Nullable
    public static ErlangLiveChatDataEntity copy(ErlangLiveChatDataEntity target) {
        // Null target yields null. Otherwise a new entity gets the same type, identity, text,
        // count and gift fields. prize, taskList, taskId and vipDraw are not copied and stay null.
        // String fields are shared references.
        if(target == null){
            return null;
        }
        ErlangLiveChatDataEntity data = new ErlangLiveChatDataEntity();
        data.type = target.type;
        data.uuid = target.uuid;
        data.avatar = target.avatar;
        data.barrageContent = target.barrageContent;
        data.targetUuid = target.targetUuid;
        data.count = target.count;
        data.grade = target.grade;
        data.productId = target.productId;
        data.hotValue = target.hotValue;
        data.leadNick = target.leadNick;
        data.level = target.level;
        data.nickname = target.nickname;
        data.role = target.role;
        data.onLine = target.onLine;
        data.tip = target.tip;
        // Not taken from target: the copy always starts with inputSource 0.
        data.inputSource = 0;

        data.content = target.content;
        data.acId = target.acId;

        data.giftStyle = target.giftStyle;
        data.animId = target.animId;
        data.themeShowTime = target.themeShowTime;

        data.themeId = target.themeId;
        data.direction = target.direction;
        return data;
    }

    /**
     * 转换扭蛋机
     *
     * @param tip
     */
    public void setLiveVip(String tip) {
        try {
            // A null or empty tip is ignored and vipDraw keeps its previous value.
            if (!TextUtils.isEmpty(tip)) {
                LiveVipData vipData = new Gson().fromJson(tip, LiveVipData.class);
                // Gson returns null for a JSON null, and this check keeps an existing vipDraw from
                // being cleared by it.
                if (vipData != null) {
                    vipDraw = vipData;
                }
            }
        } catch (Exception e) {
            // Malformed JSON throws here; the stack trace is printed and vipDraw is left
            // unchanged.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Labelled LiveChatDataEntity. Omits acId, the gift style, animation, theme, direction and
        // view fields, historyMsg, nativeThemeData, vipDraw and the task fields.
        return "LiveChatDataEntity{" + "type=" + type + ", nickname='" + nickname + '\'' + ", uuid='" + uuid + '\'' + ", avatar='" + avatar + '\'' + ", barrageContent='" + barrageContent + '\'' + ", grade=" + grade + ", role=" + role + ", productId=" + productId + ", count=" + count + ", tip='" + tip + '\'' + ", targetUuid='" + targetUuid + '\'' + ", content='" + content + '\'' + ", hotValue='" + hotValue + '\'' + ", level=" + level + ", leadNick='" + leadNick + '\'' + ", inputSource=" + inputSource + ", onLine=" + onLine + ", giftPhoto='" + giftPhoto + '\'' + '}';
    }

    /**
     * Gashapon payload filled by Gson in setLiveVip from JSON keys with these exact field names;
     * renaming a field such as close_time stops it being read.
     */
    public static class LiveVipData implements Serializable {
        public long time; // 服务器当前毫秒时间
        public int diff;
        public long bt; // 挂件 开始时间
        public long et; // 挂件结束时间戳
        public long t; // 当前播放时间戳
        public long close_time; // 关闭气泡时间
        public String icon; //  VIP 气泡图标
        /**
         * s is a String, so the states are compared as "0" and "1", not as numbers.
         */
        public String s; // 状态 0 ：加入后状态  ，1  ：触发后状态
        public String tip;// 气泡 内容
        public String icon1; // 未点击前图标
        public String icon2; //点击后图标
        public String u; //点击后跳转链接
        public String u1;
        public String u2;
        public List<VipDrawGift> g; // tips展示的VIP 奖品列表
        public String r;
    }
    /**
     * One prize entry of LiveVipData.g, read by Gson under the names id and c.
     */
    public static class VipDrawGift implements Serializable {
        public int id;
        public String c;
    }
}
