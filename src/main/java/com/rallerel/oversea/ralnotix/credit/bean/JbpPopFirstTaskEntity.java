/*
 * A data holder for one task and its nested Award; the three type predicates read only taskType,
 * testing it against 1, 2 and 3.
 */
package com.rallerel.oversea.ralnotix.credit.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class JbpPopFirstTaskEntity implements JsonInterface {

    private static final long serialVersionUID = -1672579328012116396L;

    // 任务id
    public String taskId;
    // 任务类型 1: 快闪任务; 2 普通任务; 3 彩蛋任务
    public int taskType;
    // 任务标识
    public int taskIdentify;

    // 任务时长
    public int duration;
    // 任务描述
    public int describe;
    // 任务进度
    public int progress;

    // 任务时长单位
    public String durationUnit;

    // 补充说明
    public String supplementary;

    /**
     * Stays null unless set; nothing in this class creates it.
     */
    public Award award;

    /**
     * 是否是快闪任务
     *
     * @return boolean
     */
    public boolean isFlashMission() {
        // Types 1, 2 and 3 exclude one another, so at most one of the three predicates is true;
        // any other taskType, including the default 0, makes all three false.
        return taskType == 1;
    }

    /**
     * 是否是普通任务
     *
     * @return boolean
     */
    public boolean isNormalMission() {
        return taskType == 2;
    }

    /**
     * 是否是彩蛋任务
     *
     * @return boolean
     */
    public boolean isEggMission() {
        return taskType == 3;
    }

    /**
     * Award holds only strings, and each one stays null until it is set.
     */
    public static class Award implements JsonInterface {

        private static final long serialVersionUID = -439174069494610859L;

        // 奖励名称
        public String awardText;
        // 奖励描述
        public String awardDesc;
        // 图标
        public String awardImg;
        // 按钮文案
        public String buttonText;
        // 奖品类型
        public String giftType;
        // 任务卡片背景图
        public String taskCover;
    }
}
