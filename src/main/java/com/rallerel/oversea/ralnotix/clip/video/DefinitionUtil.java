/*
 * Stores and reads a video definition in preferences under a caller-supplied key, and when reading
 * lowers stored values of 4 or more to 3 unless the session user is a VIP. Each wrapper method
 * builds a join point from a static part prepared at class init. It packs its arguments, if any,
 * plus that join point into an array and hands an invoker over that array to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The public static final methods with a trailing
 * JoinPoint parameter hold the preference and network logic. getDefinitionByNetwork picks the
 * Wi-Fi or mobile reader by current connectivity.
 */
package com.rallerel.oversea.ralnotix.clip.video;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.NetworkUtils;
import app.util7.PrefsKeys;

import reflect.JoinPointFactory;

import runtime.ArgConverter;

import org.aspectj.lang.JoinPoint;

import videoclip.DefinitionApplyInvoker;
import videoclip.DefinitionCheckInvoker;
import videoclip.DefinitionCountInvoker;
import videoclip.DefinitionQueryInvoker;
import videoclip.DefinitionTypeInvoker;

public class DefinitionUtil {
    public static final String clipKey = "key_ralnotix_clip";
    /**
     * Each static part stays null until initJoinPointParts runs from the static initializer;
     * makeJoinPoint is given these parts, so they must be set before any wrapped method is called.
     */
    public static JoinPoint.StaticPart getUserLiveDefinitionPart = null;
    public static JoinPoint.StaticPart setUserLiveDefinitionPart = null;
    public static JoinPoint.StaticPart getDefinitionInWifiStatePart = null;
    public static JoinPoint.StaticPart getDefaultVideoDefinitionPart = null;
    public static JoinPoint.StaticPart getDefinitionInMobileNetworkPart = null;

    // Builds the static join point parts used by the aspect-wrapped methods.
    public static void initJoinPointParts() {
        JoinPointFactory dumpClinit = new JoinPointFactory("DefinitionUtil.java", DefinitionUtil.class);
        // Parameter types and names are colon-separated in declaration order and must stay in step
        // with the method's real parameter list, here key then defaultDefinition.
        getUserLiveDefinitionPart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("9", "getUserLiveDefinition", "com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil", "java.lang.String:int", "key:defaultDefinition", "", "int"), 30);
        setUserLiveDefinitionPart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("9", "setUserLiveDefinition", "com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil", "java.lang.String:int", "key:definition", "", "void"), 44);
        getDefinitionInWifiStatePart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("a", "getDefinitionInWifiState", "com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil", "java.lang.String:int", "key:defaultDefinition", "", "int"), 54);
        getDefaultVideoDefinitionPart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("a", "getDefaultVideoDefinition", "com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil", "", "", "", "int"), 76);
        getDefinitionInMobileNetworkPart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("a", "getDefinitionInMobileNetwork", "com.rallerel.oversea.ralnotix.clip.video.DefinitionUtil", "java.lang.String:int", "key:defaultDefinition", "", "int"), 93);
    }

    static {
        initJoinPointParts();
    }

    @WithTryCatchRuntime
    public static int getUserLiveDefinition(String key, int defaultDefinition) {
        // makeJoinPoint and the aspect call may throw any Throwable; the catch passes it on
        // unchanged through rethrow, since this public method declares no checked exceptions.
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getUserLiveDefinitionPart, null, null, key, ArgConverter.intObject(defaultDefinition));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        // Slots hold the arguments in declaration order and then the join point, the same
        // positional layout the ProceedHandler classes read from their state.
        Object[] objArr = new Object[3];
        objArr[0] = key;
        objArr[1] = ArgConverter.intObject(defaultDefinition);
        objArr[2] = joinPoint;
        // The aspect returns an Object; ArgConverter.intValue turns it back into the int result.
        return ArgConverter.intValue(aspectOf.excuteWithTryCatch(new DefinitionQueryInvoker(objArr).linkJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads the stored value with -1 as the not-set marker; isLogin is true only when a user info
     * copy exists and isVIP returns true. Example: stored 5 for a non-VIP gives 3, stored 2 gives
     * 2, nothing stored gives defaultDefinition. The join point is not read.
     */
    public static final int getVipCappedDefinition(String key, int defaultDefinition, JoinPoint joinPoint) {
        int define = PrefsKeys.getInt(key, -1);
        UserInfo userInfoCopy = SessionManager.getInstance().getUserInfoCopy();
        boolean isLogin = userInfoCopy != null && userInfoCopy.isVIP();
        // Only values of 4 or more are lowered, and always to 3; VIP users get the stored value
        // unchanged.
        if (!isLogin && define >= 4) {
            define = 3;
        }
        // Any negative stored value, including the -1 default, falls back to defaultDefinition.
        return define >= 0 ? define : defaultDefinition;
    }

    @WithTryCatchRuntime
    public static void setUserLiveDefinition(String key, int definition) {
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setUserLiveDefinitionPart, null, null, key, ArgConverter.intObject(definition));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = key;
        objArr[1] = ArgConverter.intObject(definition);
        objArr[2] = joinPoint;
        // Same wrapping as the getter, but the aspect's result is discarded.
        aspectOf.excuteWithTryCatch(new DefinitionApplyInvoker(objArr).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    /**
     * Declares throws Throwable, so unlike the public wrappers it needs no catch and rethrow; in
     * this class only getDefinitionByNetwork calls it.
     */
    @WithTryCatchRuntime
    private static int getDefinitionInWifiState(String key, int i2) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDefinitionInWifiStatePart, null, null, key, ArgConverter.intObject(i2));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = key;
        objArr[1] = ArgConverter.intObject(i2);
        objArr[2] = joinPoint;
        return ArgConverter.intValue(aspectOf.excuteWithTryCatch(new DefinitionCountInvoker(objArr).linkJoinPoint(65536)));
    }

    /**
     * Same cap and fallback as getVipCappedDefinition: stored 4 or more becomes 3 for non-VIP
     * users, and a missing value (-1) returns the definition argument.
     */
    public static final int getWifiCappedDefinition(String key, int definition, JoinPoint joinPoint) {
        int define = PrefsKeys.getInt(key, -1);
        UserInfo userInfoCopy = SessionManager.getInstance().getUserInfoCopy();
        boolean isLogin = userInfoCopy != null && userInfoCopy.isVIP();
        if (!isLogin && define >= 4) {
            define = 3;
        }
        return define >= 0 ? define : definition;
    }

    @WithTryCatchRuntime
    private static int getDefaultVideoDefinition() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDefaultVideoDefinitionPart, null, null);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        // With no parameters, the join point carries no arguments and the array holds only the
        // join point.
        Object[] objArr = new Object[1];
        objArr[0] = joinPoint;
        return ArgConverter.intValue(aspectOf.excuteWithTryCatch(new DefinitionTypeInvoker(objArr).linkJoinPoint(65536)));
    }

    public static final int getDefinitionByNetwork(String key, int i2, JoinPoint joinPoint) throws Throwable {
        // If NetworkUtils reports Wi-Fi available, the Wi-Fi reader runs; otherwise the mobile
        // reader runs, both with the same key and fallback.
        return NetworkUtils.isWifiAvailable() ? getDefinitionInWifiState(key, i2) : getDefinitionInMobileNetwork(key, i2);
    }

    // 0 when on a mobile network, 1 otherwise.
    public static final int getNetworkFlag(JoinPoint joinPoint) {
        // Only mobile availability is checked, so with both Wi-Fi and mobile up the flag is 0.
        return NetworkUtils.isMobileAvailable() ? 0 : 1;
    }

    @WithTryCatchRuntime
    private static int getDefinitionInMobileNetwork(String key, int defaultDefinition) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDefinitionInMobileNetworkPart, null, null, key, ArgConverter.intObject(defaultDefinition));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[3];
        objArr[0] = key;
        objArr[1] = ArgConverter.intObject(defaultDefinition);
        objArr[2] = joinPoint;
        return ArgConverter.intValue(aspectOf.excuteWithTryCatch(new DefinitionCheckInvoker(objArr).linkJoinPoint(65536)));
    }

    public static final void saveDefinition(String key, int definition, JoinPoint joinPoint) {
        // Writes the value as given with no cap; the VIP limit applies only on read.
        PrefsKeys.putInt(key, definition);
    }

    /**
     * Lets a checked Throwable escape a woven method that declares none: the cast to T is erased,
     * so the original exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it lets callers write throw
        // rethrow(...) so the compiler treats the catch block as ending the method.
        throw (T) thrown;
    }
}
