/*
 * Opens the audio live room: both public methods build an Intent for AudioLiveRoomActivity
 * carrying the activity ID under the extra key bundle_activity_id, one starting it and one
 * returning it. Each public method packs its arguments and a JoinPoint into a closure for
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and the static helper with matching parameters
 * holds the intent code. The join point descriptors come from the static block, which runs before
 * either method can be called.
 */
package com.cyvenor.ui.audioroom.compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.main.AudioLiveRoomActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

/**
 * 供其他模块调用的入口，用于启动音频直播界面
 */
public class AudioLiveEntry {
    static {
        initJoinPoints();
    }

    /**
     * 启动音频直播界面
     *
     * @param context    上下文，非 Activity 时以新任务启动
     * @param activityId 直播活动 ID
     */
    @WithTryCatchRuntime
    public static void startAudioLive(@NonNull Context context, String activityId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(startAudioLiveJoinPoint, null, null, context, activityId);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, activityId, joinPoint};
            aspectOf.excuteWithTryCatch(new StartAudioLiveClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // Whatever the aspect lets through is rethrown unchanged by sneakyThrow; the throw
            // keyword is only there so the compiler sees the method end.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Android refuses to start an activity from a non-Activity context, such as the application
     * context, unless FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case.
     */
    static final void startAudioLiveActivity(Context context, String activityId, org.aspectj.lang.JoinPoint jp) {
        Intent intent = new Intent(context, AudioLiveRoomActivity.class);
        intent.putExtra("bundle_activity_id", activityId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 创建启动音频直播界面的 Intent
     *
     * @param context    上下文，非 Activity 时以新任务启动
     * @param activityId 直播活动 ID
     */
    @WithTryCatchRuntime
    public static Intent createAudioLive(@NonNull Context context, String activityId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createAudioLiveJoinPoint, null, null, context, activityId);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, activityId, joinPoint};
            return (Intent) aspectOf.excuteWithTryCatch(new CreateAudioLiveClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same intent as startAudioLiveActivity, left unstarted so the caller can launch it or add
     * more to it.
     */
    static final Intent createAudioLiveIntent(Context context, String activityId, org.aspectj.lang.JoinPoint jp) {
        Intent intent = new Intent(context, AudioLiveRoomActivity.class);
        intent.putExtra("bundle_activity_id", activityId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    // 由静态块中的 initJoinPoints 赋值，此处不再初始化
    private static StaticPart startAudioLiveJoinPoint;

    /**
     * Static initializers run in textual order, so an = null here would run after the static block
     * at the top and wipe the value set by initJoinPoints, leaving Factory.makeJP a null
     * descriptor.
     */
    private static StaticPart createAudioLiveJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("AudioLiveEntry.java", AudioLiveEntry.class);
        startAudioLiveJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startAudioLive", "com.cyvenor.ui.audioroom.compat.AudioLiveEntry", "android.content.Context:java.lang.String", "context:activityId", "", "void"), 26);

        createAudioLiveJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "createAudioLive", "com.cyvenor.ui.audioroom.compat.AudioLiveEntry", "android.content.Context:java.lang.String", "context:activityId", "", "android.content.Intent"), 42);

    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
