/*
 * Decides and stores the live-stream definition level. The resolve methods read the level saved
 * under DEFINITION_KEY and cap it at 3 when the session has no VIP user. They return that level
 * when it is zero or more, and otherwise fall back to getDefaultVideoDefinition. The entry points
 * that take no JoinPoint each build one from a static part made in the static initializer. Each
 * then wraps a closure around it and hands the closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, unboxing any int result.
 */
package com.rallerel.oversea.live.erlang.utils;

import closure.DefaultVideoDefinitionClosure;
import closure.DefinitionInMobileNetworkClosure;
import closure.DefinitionInWifiStateClosure;
import closure.GetUserLiveDefinitionClosure;
import closure.SetUserLiveDefinitionClosure;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import conversion.ArgConverter;
import org.aspectj.lang.JoinPoint;
import reflect.JoinPointFactory;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;

/**
 * @Description: 二郎神直播清晰度管理
 */
public class ErlangLiveDefinitionHelper {

    /**
     * Preference key read by both resolve methods and written by saveDefinition.
     */
    public static final String DEFINITION_KEY = "erlang_live_definition";
    /**
     * Read fallback used when nothing has been saved; any negative level sends the resolve methods
     * to getDefaultVideoDefinition.
     */
    public static final int DEFAULT_DEFINITION = -1;

    /**
     * Each static part is built once by initJoinPoints and read by its matching wrapper method
     * every time that method runs.
     */
    public static JoinPoint.StaticPart getUserLiveDefinitionPart;
    public static JoinPoint.StaticPart setUserLiveDefinitionPart;
    public static JoinPoint.StaticPart definitionInWifiStatePart;
    public static JoinPoint.StaticPart defaultVideoDefinitionPart;
    public static JoinPoint.StaticPart definitionInMobileNetworkPart;

    static {
        // Runs before any static method of the class can execute, so every wrapper below finds its
        // static part already built.
        initJoinPoints();
    }

    /**
     * 初始化各方法的切点描述
     */
    public static void initJoinPoints() {
        // One factory, tagged with this file name and class, builds all five static parts.
        JoinPointFactory factory = new JoinPointFactory("ErlangLiveDefinitionHelper.java", ErlangLiveDefinitionHelper.class);
        getUserLiveDefinitionPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getUserLiveDefinition", "com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper",
                "", "", "", "int"), 32);
        setUserLiveDefinitionPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "setUserLiveDefinition", "com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper",
                "int", "definition", "", "void"), 46);
        definitionInWifiStatePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "getDefinitionInWifiState",
                "com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper", "", "", "", "int"), 56);
        defaultVideoDefinitionPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "getDefaultVideoDefinition",
                "com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper", "", "", "", "int"), 78);
        definitionInMobileNetworkPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "getDefinitionInMobileNetwork",
                "com.rallerel.oversea.live.erlang.utils.ErlangLiveDefinitionHelper", "", "", "", "int"), 94);
    }

    /**
     * 移动网络下返回标清(0)，否则返回-1
     * @return
     */
    public static final int checkDefinitionPrecondition(JoinPoint joinPoint) {
        // Mobile data available gives 0 whatever else is connected; with no mobile network the
        // result is -1.
        if (NetworkUtils.isMobileAvailable()) {
            return 0;
        }
        return -1;
    }

    /**
     * 获取用户设置的清晰度，需要根据用户VIP权限控制
     * 如果用户没有任何设置，返回默认清晰度
     *
     * @return
     */
    public static final int resolveUserDefinition(JoinPoint joinPoint) throws Throwable {
        // Reading with DEFAULT_DEFINITION means a key that was never written yields -1.
        int definition = PrefsKeys.getInt(DEFINITION_KEY, DEFAULT_DEFINITION);
        //不是vip拿不到4k清晰度（用户历史至臻或以上清晰度），降级到超清
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        // A missing session user counts as non-VIP. For example, a stored 5 with no user becomes 3
        // and is returned, while a stored 4 for a VIP user stays 4.
        if ((userInfo == null || !userInfo.isVIP()) && definition >= 4) {
            definition = 3;
        }
        // Zero is a valid level here; only negatives, such as the unset -1 or a saved negative
        // value, reach the default lookup.
        if (definition >= 0) {
            return definition;
        }

        return getDefaultVideoDefinition();// 没有用户设置，使用默认清晰度
    }

    /**
     * 获取用户设置的清晰度，需要根据用户VIP权限控制
     *
     * @return
     */
    public static final int resolveUserDefinitionAlt(JoinPoint joinPoint) throws Throwable {
        // Same steps and cap as resolveUserDefinition; changing the cap or the fallback in one
        // without the other makes them disagree.
        int definition = PrefsKeys.getInt(DEFINITION_KEY, DEFAULT_DEFINITION);
        //不是vip拿不到4k清晰度（用户历史至臻或以上清晰度），降级到超清
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        if ((userInfo == null || !userInfo.isVIP()) && definition >= 4) {
            definition = 3;
        }
        if (definition >= 0) {
            return definition;
        }
        return getDefaultVideoDefinition();// 没有用户设置，使用默认清晰度
    }

    /**
     * 根据网络状态获取清晰度
     *
     * @return
     */
    public static final int getDefinitionByNetwork(JoinPoint joinPoint) throws Throwable {
        // Wi-Fi wins: when it is available the mobile-network lookup is not called at all.
        return NetworkUtils.isWifiAvailable() ? getDefinitionInWifiState() : getDefinitionInMobileNetwork();
    }

    /**
     * 保存用户当前设置的清晰度
     *
     * @param definition
     */
    public static final void saveDefinition(int definition, JoinPoint joinPoint) {
        // No range check is made. A saved negative later makes the resolve methods use the
        // default, and 4 or more is only capped at read time, and only for non-VIP users.
        PrefsKeys.putInt(DEFINITION_KEY, definition);
    }

    // 以下方法体均交由异常捕获切面执行
    @WithTryCatchRuntime
    private static int getDefaultVideoDefinition() throws Throwable {
        // The method is static, so the join point has no this or target; the closure receives the
        // join point as its only argument, and its boxed result is unboxed to int.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(defaultVideoDefinitionPart, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        return ArgConverter.unboxInt(aspect.excuteWithTryCatch(new DefaultVideoDefinitionClosure(args).linkClosureAndJoinPoint(65536)));
    }

    @WithTryCatchRuntime
    private static int getDefinitionInMobileNetwork() throws Throwable {
        // Same wrapping as getDefaultVideoDefinition, built on the mobile-network static part.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(definitionInMobileNetworkPart, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        return ArgConverter.unboxInt(aspect.excuteWithTryCatch(new DefinitionInMobileNetworkClosure(args).linkClosureAndJoinPoint(65536)));
    }

    @WithTryCatchRuntime
    private static int getDefinitionInWifiState() throws Throwable {
        // Same wrapping again, built on the Wi-Fi static part.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(definitionInWifiStatePart, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        return ArgConverter.unboxInt(aspect.excuteWithTryCatch(new DefinitionInWifiStateClosure(args).linkClosureAndJoinPoint(65536)));
    }

    @WithTryCatchRuntime
    public static int getUserLiveDefinition() throws Throwable {
        // Public read entry point; like the private wrappers, it lets any Throwable from the
        // aspect call propagate to the caller.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getUserLiveDefinitionPart, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        return ArgConverter.unboxInt(aspect.excuteWithTryCatch(new GetUserLiveDefinitionClosure(args).linkClosureAndJoinPoint(65536)));
    }

    @WithTryCatchRuntime
    public static void setUserLiveDefinition(int definition) {
        // This void method declares no exceptions, so checked throwables from the aspect call
        // leave unchanged through sneakyThrow.
        try {
            // The boxed definition is attached to the join point and also placed first in the
            // closure arguments, ahead of the join point.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setUserLiveDefinitionPart, null, null, ArgConverter.boxInt(definition));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {ArgConverter.boxInt(definition), joinPoint};
            aspect.excuteWithTryCatch(new SetUserLiveDefinitionClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable escapes undeclared; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
