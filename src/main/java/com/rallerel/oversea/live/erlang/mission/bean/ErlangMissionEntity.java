/*
 * Holds a list of mission items and looks up per-task like resources in it. getLikeIconByTaskId
 * and getLikeAnimListByTaskId each build a JoinPoint and pass their arguments through
 * LibTryCatchRuntimeAspect. The matching aroundBody methods scan the list in order and return a
 * field of the first item whose taskId matches.
 */
package com.rallerel.oversea.live.erlang.mission.bean;

import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import missionbean.LikeIconAction;
import missionbean.LikeAnimListAction;

public class ErlangMissionEntity implements JsonInterface {
    private static JoinPoint.StaticPart getLikeIconByTaskIdJoinPoint;
    private static JoinPoint.StaticPart getLikeAnimListByTaskIdJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * May be null or empty, and both lookups then return null.
     */
    public List<ErlangMissionItem> list;

    private static void initJoinPoints() {
        Factory factory = new Factory("ErlangMissionEntity.java", ErlangMissionEntity.class);
        getLikeIconByTaskIdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLikeIconByTaskId", "com.rallerel.oversea.live.erlang.mission.bean.ErlangMissionEntity", "java.lang.String", "taskId", "", "java.lang.String"), 25);
        getLikeAnimListByTaskIdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLikeAnimListByTaskId", "com.rallerel.oversea.live.erlang.mission.bean.ErlangMissionEntity", "java.lang.String", "taskId", "", "java.util.List"), 41);
    }

    @WithTryCatchRuntime
    public String getLikeIconByTaskId(String taskId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getLikeIconByTaskIdJoinPoint, this, this, taskId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The aspect returns Object, so the result is cast back to the String that the lookup
            // produced.
            return (String) aspect.excuteWithTryCatch(new LikeIconAction(new Object[]{this, taskId, joinPoint}).e(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final String getLikeIconByTaskId_aroundBody0(ErlangMissionEntity erlangActivityEntity, String taskId, JoinPoint joinPoint) {
        if (erlangActivityEntity.list != null && !erlangActivityEntity.list.isEmpty()) {
            for (ErlangMissionItem item : erlangActivityEntity.list) {
                // TextUtils.equals treats two nulls as equal, so a null taskId matches the first
                // item whose taskId is also null. With duplicate ids, the earliest item wins.
                if (TextUtils.equals(taskId, item.taskId))
                    return item.likeIcon;
            }
        }
        // Null here means no match or an absent list, but a matched item whose likeIcon is null
        // also gives null, so callers cannot tell these cases apart.
        return null;
    }

    @WithTryCatchRuntime
    public List<String> getLikeAnimListByTaskId(String taskId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getLikeAnimListByTaskIdJoinPoint, this, this, taskId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            return (List) aspect.excuteWithTryCatch(new LikeAnimListAction(new Object[]{this, taskId, joinPoint}).e(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * Same scan as the icon lookup, returning the matched item's likeAnimation list itself rather
     * than a copy.
     */
    public static final List getLikeAnimListByTaskId_aroundBody2(ErlangMissionEntity erlangActivityEntity, String taskId, JoinPoint joinPoint) {
        if (erlangActivityEntity.list != null && !erlangActivityEntity.list.isEmpty()) {
            for (ErlangMissionItem item : erlangActivityEntity.list) {
                if (TextUtils.equals(taskId, item.taskId))
                    return item.likeAnimation;
            }
        }
        return null;
    }

    // 不包装，直接抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is to an erased T, so the throwable leaves unwrapped even though neither
        // wrapper declares it.
        throw (T) thrown;
    }

}
