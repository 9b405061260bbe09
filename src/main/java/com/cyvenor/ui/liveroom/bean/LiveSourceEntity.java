/*
 * Holds the parsed play data for one live activity as a JSON entity with no logic. It covers the
 * stream sources, camera, times, quality defaults, payment and preview rules, and chat settings.
 * Times and the server time are kept as strings, so any comparison needs parsing first.
 */
package com.cyvenor.ui.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.rallerel.oversea.live.scene.bean.LiveCheckOutEntity;

import java.util.List;

public class LiveSourceEntity extends JsonEntity {

    private static final long serialVersionUID = 9111459627305361820L;
    /**
     * Null until filled; it holds one LiveItemSourceEntity per stream source.
     */
    public List<LiveItemSourceEntity> sources;
    public String cameraId;
    public String cameraName;
    public String beginTime;
    public String endTime;
    public String activityId;
    public String activityName;
    public String servertime; // 服务器时间
    public LiveCheckOutEntity tips;
    public String chatKey; // 开始和结束的聊天html
    public String type;// 视频类型
    public String subTitle;// 子标题
    public String summary;
    public String default_quality;
    /**
     * 是否需要验证支付 0 表示否，1 表示需要简单付费，2 表示需要 VIP 付费
     */
    public int vip;
    /**
     * 聊天弹幕ID
     */
    public String chatFlag;
    /**
     * 清晰度枚举值
     */
    public String default_quality_force;
    /**
     * 是否开启 p2p直播
     */
    public int isp2p;
    /**
     * 试看时长，0 为不可试看 ，其它为试看时长
     */
    public int preview;
    /**
     * 可试看时段， 0：无限制，1：前半部分，2：后半部分
     */
    public int preview_range;

    /**
     * 实验号
     */
    public String exp_v;
    /**
     * 实验号之A
     */
    public static final String LOOK_UP_A = "exp_1_0";
    /**
     * 实验号之B
     */
    public static final String LOOK_UP_B = "exp_1_1";

    public final static String LOOK_UP_CODE = "2040352";

    /**
     * Declared as an int here, while LiveInfoEntity declares activityType as a String, so the two
     * cannot be assigned to each other directly.
     */
    public int activityType;

}
