/*
 * Starts the media player SDK and the play module at startup. init builds a join point and runs
 * runInit through LibTryCatchRuntimeAspect by way of PlaySDKStartUpInvoker. runInit fills the
 * SDK's default-HTTP config from DeviceInfo and PlayerSettings, initializes the SDK for
 * PLAT_ANDROID_OVERSEA, and then asks ARouter for the play provider.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.media.zygote.MgPlayerSDKStarter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import d80.JoinPointFactory;

import logging.LogPrinter;

import app.route2.PlayProvider;

import org.aspectj.lang.JoinPoint;

import app.util7.DeviceInfo;

import app.startup.hooks.PlaySDKStartUpInvoker;

public class PlaySDKStartUp {

    /**
     * Created lazily by getInstance on its first call.
     */
    public static PlaySDKStartUp instance;
    /**
     * Built once in the static block and reused by every init call.
     */
    public static JoinPoint.StaticPart initStaticPart;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("PlaySDKStartUp.java", PlaySDKStartUp.class);
        // Describes a public void init(Context context) declared on this class.
        initStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.rallerel.oversea.starter.startup.task.PlaySDKStartUp",
                        "android.content.Context", "context", "", "void"), 34);
    }

    public static PlaySDKStartUp getInstance() {
        if (instance == null) {
            instance = new PlaySDKStartUp();
        }
        return instance;
    }

    // 切面包装后执行的 init 方法体
    public static final void runInit(PlaySDKStartUp up, Context context, JoinPoint joinPoint) {
        LogPrinter.log(0, "PlaySDKStartUp", "init() start");
        // 播放SDK初始化
        MgPlayerSDKStarter.ConfigParamsForUseDefaultHttp configParamsForUseDefaultHttp = new MgPlayerSDKStarter.ConfigParamsForUseDefaultHttp();
        // The device id, channel and ticket are read from DeviceInfo at the moment of this call.
        configParamsForUseDefaultHttp.did = DeviceInfo.getDeviceId();
        configParamsForUseDefaultHttp.channel = DeviceInfo.getChannel();
        configParamsForUseDefaultHttp.ticket = DeviceInfo.getTicket();
        configParamsForUseDefaultHttp.areaCode = PlayerSettings.getSoftLimitText();
        configParamsForUseDefaultHttp.domain = "https://primary.host.example";

        // The SDK is initialized before the provider lookup, so the provider is set up after the
        // player.
        MgPlayerSDKStarter.get().init(context, MgPlayerSDKStarter.InitPlatType.PLAT_ANDROID_OVERSEA,
                configParamsForUseDefaultHttp);

        // The route lookup can return null, for example when nothing is registered at
        // "/play/provider".
        PlayProvider playProvider = (PlayProvider) ARouter.getInstance()
                .build("/play/provider").navigation();

        LogPrinter.log(0, "PlaySDKStartUp", "provider : " + playProvider);
        // When the provider is null it is only logged and not initialized.
        if (playProvider != null) {
            playProvider.initialize2(context);
        }
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(initStaticPart, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            // The array order {this, context, joinPoint} matches runInit's parameters.
            aspect.excuteWithTryCatch(new PlaySDKStartUpInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable unchanged without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
