/*
 * Chooses a video definition for a play-auth response and the source entry closest to it. The
 * public getDefaultDefinition and the private network-specific lookups each build an AspectJ join
 * point from a static part prepared in the static initializer, hand their argument and that join
 * point to an invoker object, and run it through LibTryCatchRuntimeAspect. The static methods
 * ending in a JoinPoint parameter hold the selection logic itself: two rules for combining server
 * values with the saved user setting, a network-state code, and a search of the sorted source
 * list.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import com.rallerel.imgo.util.NetworkUtil;
import app.util.SharedPrefs;
import app.immersive.invoke.DefinitionCalcInvoker;
import app.immersive.invoke.DefinitionDefaultInvoker;
import app.immersive.invoke.DefinitionFetchInvoker;
import app.immersive.invoke.DefinitionResolveInvoker;

import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DefinitionHelper {
    /**
     * These stay null until initJoinPoints runs from the static block, so they are set before any
     * wrapper below can be called.
     */
    private static JoinPoint.StaticPart defaultDefinitionJoinPoint = null;
    private static JoinPoint.StaticPart defaultVideoDefinitionJoinPoint = null;
    private static JoinPoint.StaticPart mobileDefinitionJoinPoint = null;
    private static JoinPoint.StaticPart wifiDefinitionJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each makeSJP call pairs the method-execution kind with one wrapped method's signature
        // and parameter name.
        Factory factory = new Factory("DefinitionHelper.java", DefinitionHelper.class);
        defaultDefinitionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getDefaultDefinition", "com.rallerel.oversea.immersive.view.DefinitionHelper", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "sourceData", "", "com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity"), 33);
        wifiDefinitionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "getDefinitionInWifiState", "com.rallerel.oversea.immersive.view.DefinitionHelper", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "sourceData", "", "int"), 99);
        mobileDefinitionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "getDefinitionInMobileNetwork", "com.rallerel.oversea.immersive.view.DefinitionHelper", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "sourceData", "", "int"), 125);
        defaultVideoDefinitionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("a", "getDefaultVideoDefinition", "com.rallerel.oversea.immersive.view.DefinitionHelper", "", "", "", "int"), 181);
    }

    /**
     * Treats -1 as absent. When both the forced and the saved value exist, the smaller wins:
     * forced 3 with saved 2 gives 2, forced 1 with saved 2 gives 1. With neither, the server
     * default is used only if it is present and not above the system default.
     */
    public static final int resolveDefinitionWithForce(PlayAuthEntity playAuthEntity, JoinPoint joinPoint) {
        int remoteForce = playAuthEntity != null ? playAuthEntity.default_quality_force : -1;
        int savedDefinition = SharedPrefs.getInt("video_definition", -1);
        if (remoteForce >= 0 && savedDefinition < 0) {
            return remoteForce;
        }
        if (remoteForce >= 0) {
            if (remoteForce <= savedDefinition) {
                return remoteForce;
            }
            return savedDefinition;
        } else if (savedDefinition >= 0) {
            return savedDefinition;
        } else {
            // A null entity counts as a missing server default, so the system default is returned.
            int remoteDefault = playAuthEntity != null ? playAuthEntity.default_quality : -1;
            int systemDefault = getDefaultVideoDefinition();
            if (remoteDefault < 0 || remoteDefault > systemDefault) {
                return systemDefault;
            }
            return remoteDefault;
        }
    }

    /**
     * Uses priority instead of a minimum: forced, then saved, then server default, then system
     * default, each taken once it is non-negative. Unlike resolveDefinitionWithForce, a server
     * default above the system default is returned unchanged.
     */
    public static final int resolveDefinitionFallback(PlayAuthEntity playAuthEntity, JoinPoint joinPoint) {
        if (playAuthEntity != null) {
            int remoteForce = playAuthEntity.default_quality_force;
            if (remoteForce >= 0) {
                return remoteForce;
            }
        }
        int savedDefinition = SharedPrefs.getInt("video_definition", -1);
        if (savedDefinition >= 0) {
            return savedDefinition;
        }
        if (playAuthEntity != null) {
            int remoteDefault = playAuthEntity.default_quality;
            if (remoteDefault >= 0) {
                return remoteDefault;
            }
        }
        return getDefaultVideoDefinition();
    }

    /**
     * Yields 0 on a mobile network and 1 otherwise.
     */
    public static final int getNetworkStateCode(JoinPoint joinPoint) {
        return NetworkUtil.isMobileNetwork() ? 0 : 1;
    }

    /**
     * Requires a non-null entity. Returns null when there are no sources; otherwise returns the
     * exact match, the nearest lower source, or the highest or lowest source when the target lies
     * outside the range.
     */
    public static final PlayAuthRouterEntity findClosestSource(PlayAuthEntity playAuthEntity, JoinPoint joinPoint) {
        List<PlayAuthRouterEntity> rawSources = playAuthEntity.videoSources;
        PlayAuthRouterEntity result = null;
        if (rawSources == null || rawSources.size() == 0) {
            return null;
        }
        // Sorts the entity's own list in place, highest first, which the index checks rely on. The
        // sort is stable, so among equal definitions the earlier entry matches.
        Collections.sort(rawSources, new DefinitionDescComparator());
        int target = getPreferredDefinition(playAuthEntity);
        // A target above the top entry falls back to the highest source, and one below the bottom
        // entry falls back to the lowest. Neither loop can match then, so result is returned.
        if (target > rawSources.get(0).definition) {
            result = rawSources.get(0);
        }
        if (target < rawSources.get(rawSources.size() - 1).definition) {
            result = rawSources.get(rawSources.size() - 1);
        }
        for (int i = 0; i < rawSources.size(); i++) {
            if (target == rawSources.get(i).definition) {
                return rawSources.get(i);
            }
        }
        // Between two neighbours the lower one wins: with sorted definitions 4, 2, 1 and target 3,
        // the pair 4 and 2 matches and the entry with 2 is returned.
        for (int i2 = 0; i2 < rawSources.size() - 1; i2++) {
            if (target < rawSources.get(i2).definition && target > rawSources.get(i2 + 1).definition) {
                return rawSources.get(i2 + 1);
            }
        }
        return result;
    }

    private static int getPreferredDefinition(PlayAuthEntity playAuthEntity) {
        return NetworkUtil.isWifiNetwork() ? getDefinitionInWifiState(playAuthEntity) : getDefinitionInMobileNetwork(playAuthEntity);
    }

    /**
     * Each wrapper builds a join point carrying its argument, passes the argument and join point
     * to an invoker, and returns what excuteWithTryCatch yields. The int variants unbox that
     * result with Conversions.intValue.
     */
    @WithTryCatchRuntime
    public static PlayAuthRouterEntity getDefaultDefinition(PlayAuthEntity playAuthEntity) {
        try {
            JoinPoint makeJP = Factory.makeJP(defaultDefinitionJoinPoint, null, null, playAuthEntity);
            return (PlayAuthRouterEntity) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DefinitionResolveInvoker(new Object[]{playAuthEntity, makeJP}).e(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private static int getDefinitionInWifiState(PlayAuthEntity playAuthEntity) {
        try {
            JoinPoint makeJP = Factory.makeJP(wifiDefinitionJoinPoint, null, null, playAuthEntity);
            return org.aspectj.runtime.internal.Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DefinitionFetchInvoker(new Object[]{playAuthEntity, makeJP}).e(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private static int getDefinitionInMobileNetwork(PlayAuthEntity playAuthEntity) {
        try {
            JoinPoint makeJP = Factory.makeJP(mobileDefinitionJoinPoint, null, null, playAuthEntity);
            return org.aspectj.runtime.internal.Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DefinitionCalcInvoker(new Object[]{playAuthEntity, makeJP}).e(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private static int getDefaultVideoDefinition() {
        try {
            JoinPoint makeJP = Factory.makeJP(defaultVideoDefinitionJoinPoint, null, null);
            return org.aspectj.runtime.internal.Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DefinitionDefaultInvoker(new Object[]{makeJP}).e(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
