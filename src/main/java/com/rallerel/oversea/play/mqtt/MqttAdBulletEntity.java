/*
 * Holds a parsed adpushv2 message for AdPushMqttProcess. data carries either video-on-demand ad
 * entries in real_ad or a live float entry whose req_rand is used to hide the ad.
 */
package com.rallerel.oversea.play.mqtt;

import com.google.gson.JsonElement;
import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

/**
 *  广告弹幕push实体
 */
public class MqttAdBulletEntity extends JsonEntity {
    public String ab_rage;
    public String msg_type;// "31001", //标记客户端显示和隐藏广告
    public String topic; // adpushv2
    public String platform;
    public String src;
    public DataJson data; // 协议内容数据
    public static class DataJson extends JsonEntity {
        public List<VodData> real_ad; // 点播广告数据

        public Data live_float; // 直播广告数据
        public int protocol;
        /**
         * Kept as a raw JsonElement, so its shape is not fixed by this class.
         */
        public JsonElement protocol_data;
    }

    public static class VodData extends JsonEntity {
        public int aid;                // 广告id
        /**
         * A long here, while Data.req_rand is a String.
         */
        public long req_rand;          // 客户端消息请求id
        public String mid;             // 视频id
        public long trigger_nt;        // 距离视频播放开始的时长
        public String ptype;           // 广告位key
    }

    public static class Data extends JsonEntity {
        public String cid;    // 视频cid
        public String mid;    // 视频mid
        public int req;          // 请求类型
        /**
         * Passed as is to VisibilityListener.onHide.
         */
        public String req_rand;       // 消息id
    }

}
