/*
 * Models a pushed mission command, which either shows a mission or closes one. createMission
 * copies the first task of a chat message into a show command carrying the caller's live and
 * camera ids. createCloseMission makes a close command that holds only a mission id. getProgress
 * scales the current count against the current step into a value up to MAX_PROGRESS. These three
 * go through LibTryCatchRuntimeAspect with a JoinPoint, with the work in the matching aroundBody
 * methods, while the time and state checks read the fields directly.
 */
package com.rallerel.oversea.live.erlang.mission.bean;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangTaskEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import app.util7.Logger2;

import missionbean.CreateMissionAction;
import missionbean.CreateCloseMissionAction;
import missionbean.ProgressAction;
import org.aspectj.runtime.internal.Conversions;

/**
 * 活动推送实体
 */
public class ErlangPushMission implements JsonInterface {

    private static JoinPoint.StaticPart getProgressJoinPoint;
    private static JoinPoint.StaticPart createMissionJoinPoint;
    private static JoinPoint.StaticPart createCloseMissionJoinPoint;

    static {
        initJoinPoints();
    }

    private static long test_mission_end_time;
    /**
     * Public and not final, so a change anywhere alters every later getProgress result. At 10_000
     * for full, progress is in hundredths of a percent.
     */
    public static int MAX_PROGRESS = 10_000;                    // 进度最大值
    /**
     * controlType takes one of the two TYPE_CONTROL values, and showType one of the two TYPE_SHOW
     * values.
     */
    public static int TYPE_CONTROL_SHOW = 1;                    // 下发任务
    public static int TYPE_CONTROL_CLOSE = 2;                   // 关闭任务
    public static int TYPE_SHOW_NORMAL = 0;                     // 日常模式
    public static int TYPE_SHOW_STEP_DONE = 1;                  // 阶段完成模式
    public static String FORCE_CLOSE_MISSION = "closeAll";      // 强制关闭下发任务

    public int controlType;             // 任务控制：下发/关闭 1/2
    public int showType;                // 展示模式：日常/阶段完成模式  0/1
    public String liveId;               // 直播唯一id 由上级填充
    public String cameraId;             // 机位唯一id 由上级填充
    public String missionId;            // 任务唯一id
    public String missionType;          // 任务类型
    public String title;                // 任务名
    public String headImg;              // 任务icon
    public String themeColor;           // 任务颜色
    public long endTime;                // 结束时间 单位s
    public long currentCount;           // 当前数字
    public long currentStepCount;       // 阶段性质，当前阶段进度结束数字，进度100%
    public String currentStepCountStr;
    public long totalCount;             // 总数
    public String currentCountStr;
    public String totalCountStr;
    public String jumpUrl;              // 跳转地址


    private static void initJoinPoints() {
        Factory factory = new Factory("ErlangPushMission.java", ErlangPushMission.class);
        getProgressJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProgress", "com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission", "", "", "", "int"), 85);
        createMissionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createMission", "com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission", "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity:java.lang.String:java.lang.String", "msg:liveId:cameraId", "", "com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission"), 96);
        createCloseMissionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createCloseMission", "com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission", "java.lang.String", "missionId", "", "com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission"), 131);
    }

    @WithTryCatchRuntime
    public static ErlangPushMission createCloseMission(String missionId) throws Throwable {
        // The method is static, so the join point carries no this or target.
        JoinPoint joinPoint = Factory.makeJP(createCloseMissionJoinPoint, null, null, missionId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        return (ErlangPushMission) aspect.excuteWithTryCatch(new CreateCloseMissionAction(new Object[]{missionId, joinPoint}).e(65536));
    }
    public static final ErlangPushMission createCloseMission_aroundBody4(String missionId, JoinPoint joinPoint) {
        // Only controlType and missionId are set, and every other field keeps its default: close()
        // is true, showType is normal and totalCount is 0.
        ErlangPushMission result = new ErlangPushMission();
        result.controlType = TYPE_CONTROL_CLOSE;
        result.missionId = missionId;
        return result;
    }

    @WithTryCatchRuntime
    public static ErlangPushMission createMission(ErlangLiveChatDataEntity msg, String liveId, String cameraId) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(createMissionJoinPoint, null, null, new Object[]{msg, liveId, cameraId});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        return (ErlangPushMission) aspect.excuteWithTryCatch(new CreateMissionAction(new Object[]{msg, liveId, cameraId, joinPoint}).e(65536));
    }
    public static final ErlangPushMission createMission_aroundBody2(ErlangLiveChatDataEntity msg, String liveId, String cameraId, JoinPoint joinPoint) {
        ErlangPushMission result = null;
        // Returns null for a null message, a null or empty task list, or a null first task. Tasks
        // after the first are never read.
        if (null != msg && null != msg.taskList && !msg.taskList.isEmpty()) {
            ErlangTaskEntity taskEntity = msg.taskList.get(0);
            if (null == taskEntity) return null;
            result = new ErlangPushMission();
            result.controlType = TYPE_CONTROL_SHOW;
            result.showType = taskEntity.shtp;
            result.title = taskEntity.c;
            result.missionId = taskEntity.i;
            result.headImg = taskEntity.icon;
            result.missionType = taskEntity.tt;
            result.themeColor = taskEntity.clor;
            // The value is copied as is; getDuration and missionEnd treat endTime as seconds.
            result.endTime = taskEntity.end;
            // liveId and cameraId come from the caller, not from the task.
            result.liveId = liveId;
            result.cameraId = cameraId;
            result.jumpUrl = taskEntity.h5;
            result.currentCount = taskEntity.sct;
            result.currentCountStr = taskEntity.wsct;
            result.currentStepCount = taskEntity.sgt;
            result.currentStepCountStr = taskEntity.wsgt;
            result.totalCount = taskEntity.tgt;
            result.totalCountStr = taskEntity.wtgt;

            // toString leaves out the *Str display fields, so they do not appear in this log.
            Logger2.debug("ErlangPushMission", result.toString());
        }
        return result;
    }

    @WithTryCatchRuntime
    public int getProgress() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getProgressJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The boxed result of the aspect is turned back into an int by Conversions.intValue.
            return Conversions.intValue(aspect.excuteWithTryCatch(new ProgressAction(new Object[]{this, joinPoint}).e(69648)));
        } catch (Throwable thrown) {
            // The helper's erased cast lets the original throwable leave unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final int getProgress_aroundBody0(ErlangPushMission erlangMission, JoinPoint joinPoint) {
        // A zero step count returns 0 instead of dividing by zero.
        if (erlangMission.currentStepCount == 0) return 0;
        // The product is taken in long because currentCount is long, then integer-divided and
        // capped. currentCount 37 with step 120 gives 370000 / 120 = 3083; currentCount 150 with
        // step 120 gives 12500, which is capped to 10000.
        return Math.min((int) (erlangMission.currentCount * MAX_PROGRESS / erlangMission.currentStepCount), MAX_PROGRESS);
    }

    // 时长判断
    public long getDuration() {
        // Milliseconds left until endTime, negative once it has passed; an end 90 s away gives
        // about 90000.
        return endTime * 1000 - System.currentTimeMillis();
    }

    // 任务结束
    public boolean missionEnd() {
        // Compares whole seconds. At endTime*1000 + 500 ms, getDuration is already -500, yet this
        // still returns false until the next second begins.
        return System.currentTimeMillis()/1000 > endTime;
    }

    // 完成1遍任务
    public boolean missionDone() {
        // With totalCount 0, as in a close command, this is true at once.
        return currentCount >= totalCount;
    }

    // 关闭任务
    public boolean close() {
        return TYPE_CONTROL_CLOSE == controlType;
    }

    // 是否是阶段模式
    public boolean showStepDone() {
        return showType == TYPE_SHOW_STEP_DONE;
    }

    @Override
    public String toString() {
        return "ErlangPushMission{" +
                "missionId='" + missionId + '\'' +
                ", missionType='" + missionType + '\'' +
                ", title='" + title + '\'' +
                ", headImg='" + headImg + '\'' +
                ", themeColor='" + themeColor + '\'' +
                ", endTime=" + endTime +
                ", currentCount=" + currentCount +
                ", currentStepCount=" + currentStepCount +
                ", totalCount=" + totalCount +
                ", showType=" + showType +
                ", liveId='" + liveId + '\'' +
                ", cameraId='" + cameraId + '\'' +
                ", controlType=" + controlType +
                ", jumpUrl='" + jumpUrl + '\'' +
                '}';
    }
}
