/*
 * Listens for the install referrer connection result of one client, started by
 * GoogleInstallReferrer.startReferrerConnection with the client, context and first-install flag it
 * captured. Both callbacks build a join point from a static part set at class load and run their
 * work through LibTryCatchRuntimeAspect. The setup callback goes through HandleSetupResultCall
 * into handleSetupResult, and the disconnect callback goes through LogDisconnectedCall into
 * logDisconnected. On success, handleSetupResult reads the referrer details, clears the preference
 * flag, forwards the details to GoogleInstallReferrer.reportInstallReferrer and then ends the
 * connection.
 */
package com.rallerel.oversea.starter.googleinstall;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopinternal.ArgConverter;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import util.LogUtil;
import app.util7.PrefsKeys;

class GoogleInstallReferrer$1 implements InstallReferrerStateListener {

    public final InstallReferrerClient val$client;
    public final Context val$context;
    /**
     * Value of the preference flag read before connecting; it defaults to true when the key was
     * never written.
     */
    public final boolean val$isFirst;

    public GoogleInstallReferrer$1(InstallReferrerClient installReferrerClient, Context context, boolean z) {
        this.val$client = installReferrerClient;
        this.val$context = context;
        this.val$isFirst = z;
    }

    /**
     * Only logs; the client is neither ended nor reconnected here.
     */
    public static final void logDisconnected(GoogleInstallReferrer$1 listener, JoinPoint joinPoint) {
        LogUtil.debug(GoogleInstallReferrer.TAG, "服务断开连接");
    }

    /**
     * Only OK and FEATURE_NOT_SUPPORTED clear the flag. SERVICE_UNAVAILABLE and any other code
     * leave it set, so the next init connects again. The client is ended after the switch whatever
     * the code.
     */
    public static final void handleSetupResult(GoogleInstallReferrer$1 listener, int responseCode, JoinPoint joinPoint) throws Throwable {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                LogUtil.debug(GoogleInstallReferrer.TAG, "连接成功");
                // 连接成功
                try {
                    final ReferrerDetails installReferrer = listener.val$client.getInstallReferrer();
                    final String userId = installReferrer.getInstallReferrer();
                    final long referrerClickTimestampSeconds = installReferrer.getReferrerClickTimestampSeconds();
                    final long installBeginTimestampSeconds = installReferrer.getInstallBeginTimestampSeconds();
                    final boolean googlePlayInstantParam = installReferrer.getGooglePlayInstantParam();

                    // Written after all details were read, so a RemoteException from
                    // getInstallReferrer skips both this write and the report, leaving a retry for
                    // the next launch.
                    PrefsKeys.putBoolean(GoogleInstallReferrer.PREF_KEY, false); // 避免重复上报
                    GoogleInstallReferrer.reportInstallReferrer(listener.val$context, userId, referrerClickTimestampSeconds, installBeginTimestampSeconds, googlePlayInstantParam, listener.val$isFirst);

                } catch (RemoteException e) {
                    // 服务挂了。。。
                }
                break;

            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                LogUtil.debug(GoogleInstallReferrer.TAG, "设备不支持");
                PrefsKeys.putBoolean(GoogleInstallReferrer.PREF_KEY, false);
                break;

            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                LogUtil.debug(GoogleInstallReferrer.TAG, "服务不可用");
                break;
        }

        listener.val$client.endConnection();
    }

    public static JoinPoint.StaticPart onInstallReferrerSetupFinishedJoinPoint;

    @Override
    @WithTryCatchRuntime
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            // The response code is boxed both for the join point and for the invoker's state,
            // whose order (this, code, joinPoint) matches handleSetupResult's parameters.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(onInstallReferrerSetupFinishedJoinPoint, this, this, ArgConverter.boxInt(responseCode));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new HandleSetupResultCall(new Object[]{
                    this,
                    ArgConverter.boxInt(responseCode),
                    joinPoint
            }).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escapes the aspect, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onInstallReferrerServiceDisconnectedJoinPoint;

    @Override
    @WithTryCatchRuntime
    public void onInstallReferrerServiceDisconnected() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointNoArgs(onInstallReferrerServiceDisconnectedJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LogDisconnectedCall(new Object[]{
                    this,
                    joinPoint
            }).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("GoogleInstallReferrer.java", GoogleInstallReferrer$1.class);
        onInstallReferrerSetupFinishedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onInstallReferrerSetupFinished", "com.rallerel.oversea.starter.googleinstall.GoogleInstallReferrer$1", "int", "responseCode", "", "void"), 37);
        onInstallReferrerServiceDisconnectedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onInstallReferrerServiceDisconnected", "com.rallerel.oversea.starter.googleinstall.GoogleInstallReferrer$1", "", "", "", "void"), 72);
    }

    static {
        // Sets both static parts when the class loads, before the client can deliver either
        // callback.
        initJoinPoints();
    }

    // 不声明受检异常而将其原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
