/*
 * Runs the install referrer flow. init starts a referrer client connection through
 * StartReferrerCall, and the listener in GoogleInstallReferrer$1 calls reportInstallReferrer with
 * the details. handleReport then passes them through HandleReportCall to sendReport, which
 * serialises them and posts them with GoogleInstallReport. Each wrapped step builds a join point
 * from a static part that initJoinPoints fills at class load, and runs under
 * LibTryCatchRuntimeAspect. PREF_KEY is the state shared with the listener: it reads true until
 * the listener clears it, and its value is sent as the first-install flag.
 */
package com.rallerel.oversea.starter.googleinstall;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopinternal.ArgConverter;

import aopreflect.JoinPointFactory;

import json.JsonUtils;

import org.aspectj.lang.JoinPoint;

import util.LogUtil;
import app.util7.PrefsKeys;

/**
 * 谷歌安装来源
 */
public class GoogleInstallReferrer {

    public static final String TAG = "GoogleInstallReferrer";

    /**
     * Preference key read as the first-install flag; GoogleInstallReferrer$1 clears it once a
     * referrer was read or the feature turned out to be unsupported.
     */
    public static final String PREF_KEY = "pref_key_google_install_referrer";

    static {
        // The StaticPart fields are declared below without initializers; an initializer there
        // would run after this block and wipe the value.
        initJoinPoints();
    }

    public static void reportInstallReferrer(Context context, String ref, long clickTime, long beginTime, boolean launched, boolean firstInstall) throws Throwable {
        // Public path for the listener, since handleReport is private.
        GoogleInstallReferrer.handleReport(context, ref, clickTime, beginTime, launched, firstInstall);
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("GoogleInstallReferrer.java", GoogleInstallReferrer.class);
        initJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "init", "com.rallerel.oversea.starter.googleinstall.GoogleInstallReferrer", "android.content.Context", "context", "", "void"), 29);
        handleReportJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "handleReport", "com.rallerel.oversea.starter.googleinstall.GoogleInstallReferrer", "android.content.Context:java.lang.String:long:long:boolean:boolean", "context:referrer:clickTimestamp:installTimestamp:instantExperienceLaunched:isFirst", "", "void"), 80);
    }

    public static final void sendReport(Context context, String ref, long clickTime, long installTime, boolean success, boolean first, JoinPoint joinPoint) throws Throwable {
        // Example: success true, ref "abc", clickTime 12 and installTime 34 give instantExp "1"
        // and report data holding "12" and "34" as strings.
        String instantExp = success?"1":"0";
        // 上报
        String logCodeData = JsonUtils.toJson(new GoogleInstallReportData(ref,
                clickTime +"",
                installTime+"",
                instantExp));

        GoogleInstallReport.create(context).report(first, logCodeData);
    }

    public static final void startReferrerConnection(Context context, JoinPoint joinPoint) {
        // Read before connecting, so the listener carries the flag value as it stood when this
        // launch started.
        boolean firstInstall = PrefsKeys.getBoolean(GoogleInstallReferrer.PREF_KEY, true);
        LogUtil.debug(TAG, "开始连接服务");
        final InstallReferrerClient build = InstallReferrerClient.newBuilder(context).build();
        // The result arrives later on the listener, which is the one that ends the connection.
        build.startConnection(new GoogleInstallReferrer$1(build, context, firstInstall));
    }

    public static JoinPoint.StaticPart initJoinPoint;

    @WithTryCatchRuntime
    public static void init(Context context) {
        try {
            // Passes null for this and target because init is static.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(initJoinPoint, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new StartReferrerCall(new Object[]{
                    context,
                    joinPoint
            }).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart handleReportJoinPoint;

    @WithTryCatchRuntime
    private static void handleReport(Context context, String ref, long clickTime, long installTime, boolean success, boolean first) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(handleReportJoinPoint, null, null, new Object[]{context, ref, ArgConverter.boxLong(clickTime), ArgConverter.boxLong(installTime), ArgConverter.boxBoolean(success), ArgConverter.boxBoolean(first)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(new HandleReportCall(
                new Object[]{
                        context,
                        ref,
                        ArgConverter.boxLong(clickTime),
                        ArgConverter.boxLong(installTime),
                        ArgConverter.boxBoolean(success),
                        ArgConverter.boxBoolean(first),
                        joinPoint
                }).linkJoinPoint(65536));
    }

    // 不声明受检异常而将其原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
