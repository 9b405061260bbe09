/*
 * JSON-mapped data for one activity task: status and type are numeric codes held as strings, with
 * nested target, prize and stage records.
 */
package com.rallerel.oversea.live.erlang.mission.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 活动任务信息
 */
public class ErlangMissionItem implements JsonInterface {
    /**
     * Status codes are strings, so they must be compared with equals rather than ==. The values
     * step by ten, from not begun to ended.
     */
    public static final String MISSION_STATUS_NOT_BEGIN = "10";         // 任务尚未开启
    public static final String MISSION_STATUS_BEGIN = "20";             // 任务进行中
    public static final String MISSION_STATUS_COMPLETE = "30";          // 任务完成
    public static final String MISSION_STATUS_END = "40";               // 任务结束
    /**
     * These type codes have the same values as ErlangMissionReportData's TYPE_TASK_* constants.
     */
    public static final String TYPE_TASK_LIKE = "1";                    // 点赞
    public static final String TYPE_TASK_SHARE = "2";                   // 分享
    public static final String TYPE_TASK_GIFT = "3";                    // 送礼

    public String liveId;                       // 当前直播唯一id
    public String taskId;                       // 任务唯一id
    public String taskMode;                     // 任务模式
    public String taskState;                    // 任务状态
    public String taskIcon;                     // 任务图标
    public String taskTitle;                    // 任务标题
    public String taskSubtitle;                 // 副标题
    public String beginTime;                    // 开始时间
    public String endTime;                      // 结束时间
    public ErlangMissionTarget target;          // 目标信息
    public ErlangMissionPrize prize;            // 礼包信息
    public String taskType;                     // 任务类型
    /**
     * counter holds the raw count and counterShow a ready-made display text; nothing here derives
     * one from the other.
     */
    public long counter;                        // 计数器
    public String counterShow;                  // 计数器展示文字
    public int limitTime;                       // 倒计时时间
    public List<String> cameraId;               // 机位id集合
    public List<ErlangMissionStage> stages;     // 阶段集合
    /**
     * likeAnimation and likeIcon are the fields that ErlangMissionEntity's lookups return for a
     * matching taskId.
     */
    public List<String> likeAnimation;          // 点赞动画
    public String likeIcon;                     // 点赞图标

    // H5参与
    public String taskJoinTxt;          // 参与按钮文本
    public String taskJoinTxtButton;    // 参与按钮内文本
    public String taskJoinTxtColor;     // 参与按钮文本颜色


    /**
     * The nested records are static, so they can be created without an enclosing item. Unlike the
     * outer class, they do not implement JsonInterface.
     */
    public static class ErlangMissionTarget {
        public int targetType;      // 目标类型
        public long targetCount;    // 目标完成数
        public String targetUnit;   // 目标单位
        public String targetText;   // 目标文字
    }

    public static class ErlangMissionPrize {
        public int prizeType;       // 礼包类型
        public String prizeName;    // 礼包名称
        public String prizeIcon;    // 礼包图标
        public String prizeUrl;     // 跳转地址
        public String prizeDesc;    // 跳转描述
        public String prizeTip;     // 跳转提示
    }

    public static class ErlangMissionStage {
        public int stageId;             // 阶段唯一id
        public String stageTitle;       // 阶段名字
        public long stageBeginTime;     // 阶段开始时间
        public long stageEndTime;       // 阶段结束时间
    }
}
