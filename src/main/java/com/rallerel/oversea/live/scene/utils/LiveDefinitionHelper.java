/*
 * Chooses the live video definition. The user's choice is kept under one int preference key,
 * capped for users who are not VIP, and replaced by a default when nothing is saved; a separate
 * path chooses between Wi-Fi and mobile values. Each static entry method builds a join point from
 * a static part, runs an invoker through LibTryCatchRuntimeAspect, and converts the returned
 * object back to int. The computations sit in the public static methods that take a JoinPoint.
 */
package com.rallerel.oversea.live.scene.utils;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspectfactory.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.util7.NetworkUtils;
import app.util7.PrefsKeys;

import app.scene.aspect.LiveDefinitionCurrentInvoker;
import invoker.LiveDefinitionDefaultInvoker;
import invoker.LiveDefinitionMobileInvoker;
import app.scene.aspect.LiveDefinitionSetInvoker;
import invoker.LiveDefinitionWifiInvoker;

import aspectconvert.ArgConverter;

/**
 * Desc : 直播清晰度管理
 */
public class LiveDefinitionHelper {

    /**
     * Holds the stored choice; reads default to -1 when the key is absent, which later code treats
     * as unset.
     */
    public static final String PREF_KEY_LIVE_DEFINITION = "live_definition";
    public static JoinPoint.StaticPart getUserLiveDefinitionPart;
    public static JoinPoint.StaticPart setUserLiveDefinitionPart;
    public static JoinPoint.StaticPart getDefinitionInWifiStatePart;
    public static JoinPoint.StaticPart getDefaultVideoDefinitionPart;
    public static JoinPoint.StaticPart getDefinitionInMobileNetworkPart;

    static {
        // Must run before any entry method, since each builds its join point from these static
        // parts.
        initJoinPoints();
    }

    // Builds the static join point descriptions used by the crash-guard aspect.
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LiveDefinitionHelper.java", LiveDefinitionHelper.class);
        getUserLiveDefinitionPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getUserLiveDefinition", "com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper", "", "",
                "", "int"), 28);
        setUserLiveDefinitionPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "setUserLiveDefinition", "com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper", "int",
                "definition", "", "void"), 42);
        getDefinitionInWifiStatePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "getDefinitionInWifiState", "com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper", "",
                "", "", "int"), 52);
        getDefaultVideoDefinitionPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "getDefaultVideoDefinition", "com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper", "",
                "", "", "int"), 74);
        getDefinitionInMobileNetworkPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "getDefinitionInMobileNetwork", "com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper",
                "", "", "", "int"), 90);
    }

    /**
     * Returns 0 whenever a mobile network is available, even if Wi-Fi is up too, and 1 otherwise.
     */
    public static final int getWifiStateValue(JoinPoint joinPoint) {
        if (NetworkUtils.isMobileAvailable()) {
            return 0;
        }
        return 1;
    }

    public static final int resolveLiveDefinition(JoinPoint joinPoint) throws Throwable {
        int definition = PrefsKeys.getInt(PREF_KEY_LIVE_DEFINITION, -1);
        UserInfo user = SessionManager.getInstance().getUserInfoCopy();
        // 非会员无法使用超清播放,超清显示为高清
        if ((user == null || !user.isVIP()) && definition >= 4) {
            definition = 3;
        }
        // Negative values, including the -1 default for an unsaved key, fall back to the default
        // definition. The cap only lowers values of 4 or more to 3, so it never produces a
        // negative.
        return definition >= 0 ? definition : getDefaultVideoDefinition();
    }

    /**
     * Step for step the same as resolveLiveDefinition.
     */
    public static final int resolveLiveDefinitionAdvice(JoinPoint joinPoint) throws Throwable {
        int definition = PrefsKeys.getInt(PREF_KEY_LIVE_DEFINITION, -1);
        UserInfo user = SessionManager.getInstance().getUserInfoCopy();
        // 非会员无法使用超清播放,超清显示为高清
        if ((user == null || !user.isVIP()) && definition >= 4) {
            definition = 3;
        }
        return definition >= 0 ? definition : getDefaultVideoDefinition();
    }

    public static final int getDefinitionForNetwork(JoinPoint joinPoint) throws Throwable {
        // Wi-Fi availability alone decides the branch; anything else, including no network at all,
        // takes the mobile value.
        if(NetworkUtils.isWifiAvailable()){
            return getDefinitionInWifiState();
        }
        return getDefinitionInMobileNetwork();
    }

    /**
     * Stores the value as given; the non-VIP cap applies only when the value is read back.
     */
    public static final void saveLiveDefinition(int definition, JoinPoint joinPoint) {
        PrefsKeys.putInt(PREF_KEY_LIVE_DEFINITION, definition);
    }

    // Runs the body through the crash-guard aspect.
    @WithTryCatchRuntime
    private static int getDefaultVideoDefinition() throws Throwable {
        // Static method, so the join point gets null for both this and target.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDefaultVideoDefinitionPart, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        // ArgConverter.intValue turns the aspect's object result back into the int the caller
        // expects.
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new LiveDefinitionDefaultInvoker(args).linkJoinPoint(65536)));
    }

    @WithTryCatchRuntime
    private static int getDefinitionInMobileNetwork() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDefinitionInMobileNetworkPart, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new LiveDefinitionMobileInvoker(args).linkJoinPoint(65536)));
    }

    @WithTryCatchRuntime
    private static int getDefinitionInWifiState() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDefinitionInWifiStatePart, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new LiveDefinitionWifiInvoker(args).linkJoinPoint(65536)));
    }

    @WithTryCatchRuntime
    public static int getUserLiveDefinition() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getUserLiveDefinitionPart, null, null);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {joinPoint};
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new LiveDefinitionCurrentInvoker(args).linkJoinPoint(65536)));
    }

    @WithTryCatchRuntime
    public static void setUserLiveDefinition(int definition) {
        try {
            // The int is boxed once for the join point and again for args, where it comes before
            // the join point.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setUserLiveDefinitionPart, null, null, ArgConverter.intObject(definition));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {ArgConverter.intObject(definition), joinPoint};
            aspect.excuteWithTryCatch(new LiveDefinitionSetInvoker(args).linkJoinPoint(65536));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred at the call site, a checked throwable escapes without a throws
        // clause.
        throw (T) thrown;
    }
}
