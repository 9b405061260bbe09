package com.rallerel.oversea.starter.utils;

import android.content.Context;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.permission2.UmengBindingInvoker;
import app.permission2.UmengEventInvoker;
import app.permission2.UmengStartInvoker;
import app.util7.Logger2;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

/**
 * 友盟统计: the Umeng analytics start-up, in two steps. {@link #preInit} runs on every start,
 * before the privacy consent, and only records the channel; {@link #init} runs after the consent
 * and turns statistics on, crash collection included. The Umeng SDK itself is not part of this
 * build, so the steps record their state and log that no SDK is there.
 */
public final class UmengUtils {

    public static final String TAG = "UmengUtils";

    /** The channel given to preInit; null before it ran. */
    public static String channel;
    /** Whether init ran, that is whether the user consented to statistics in this process. */
    public static boolean initialized;

    public static JoinPoint.StaticPart preInitJoinPoint;
    public static JoinPoint.StaticPart initJoinPoint;
    public static JoinPoint.StaticPart crashConfigJoinPoint;

    static {
        JoinPointFactory factory = new JoinPointFactory("UmengUtils.java", UmengUtils.class);
        preInitJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "preInit", "com.rallerel.oversea.starter.utils.UmengUtils", "android.content.Context:java.lang.String", "context:channel", "", "void"), 40);
        initJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "init", "com.rallerel.oversea.starter.utils.UmengUtils", "android.content.Context:java.lang.String", "context:channel", "", "void"), 55);
        crashConfigJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "initCrashConfig", "com.rallerel.oversea.starter.utils.UmengUtils", "", "", "", "void"), 70);
    }

    private UmengUtils() {
    }

    @WithTryCatchRuntime
    public static void preInit(Context context, String channel) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(preInitJoinPoint, null, null, context, channel);
            Object[] args = {context, channel, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UmengStartInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public static void init(Context context, String channel) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initJoinPoint, null, null, context, channel);
            Object[] args = {context, channel, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UmengEventInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doPreInit(Context context, String channel, JoinPoint joinPoint) {
        UmengUtils.channel = channel;
        Logger2.info(TAG, "preInit channel=" + channel);
    }

    public static final void doInit(Context context, String channel, JoinPoint joinPoint) {
        UmengUtils.channel = channel;
        initialized = true;
        initCrashConfig();
        Logger2.info(TAG, "init channel=" + channel + ": no Umeng SDK in this build, statistics stay local");
    }

    @WithTryCatchRuntime
    private static void initCrashConfig() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(crashConfigJoinPoint, null, null);
            Object[] args = {joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UmengBindingInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The SDK's crash collection settings; without the SDK this only logs.
     */
    public static final void initCrashConfig(JoinPoint joinPoint) {
        Logger2.info(TAG, "initCrashConfig: no Umeng SDK in this build");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
