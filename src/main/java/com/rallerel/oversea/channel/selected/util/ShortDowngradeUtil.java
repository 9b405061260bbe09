/*
 * Offers two static entry points, each built from AspectJ join points and run through
 * LibTryCatchRuntimeAspect. isRtl_aroundBody2 checks whether the top activity is laid out right to
 * left, and getShortDowngradeResult_aroundBody0 sends a request to the downgrade URL and hands the
 * answer to a listener via DowngradeCallback. The static initializer must build both join point
 * descriptors before either public method runs. Each public method packs its arguments and a join
 * point into a closure, lets the try/catch aspect execute it, and rethrows any throwable
 * unchecked.
 */
package com.rallerel.oversea.channel.selected.util;

import android.app.Activity;
import android.util.Log;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.aspect.ShortDowngradeApplyAspect;
import app.aspect.ShortDowngradeQueryAspect;
import org.aspectj.runtime.reflect.Factory;
import app.core.AppContext;
import app.brightness.FlipUtil;
import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

public class ShortDowngradeUtil {
    /**
     * Endpoint queried with empty ImgoHttpParams; changing it redirects every downgrade check.
     */
    public static final String ARAB_CHECK_URL = "https://downgrade.example/culture/ugc/user/ip/is/arab";
    /**
     * Descriptor for isRtl's execution join point, filled by ajc$preClinit and null until the
     * static initializer runs.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Descriptor for getShortDowngradeResult's execution join point, filled alongside ajc$tjp_0.
     */
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    /**
     * Receives the single boolean outcome of a downgrade query.
     */
    public interface OnShortDowngradeListener {
        void onResult(boolean z);
    }

    static {
        // Must run first, since Factory.makeJP in the public methods would otherwise get null
        // static parts.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ShortDowngradeUtil.java", ShortDowngradeUtil.class);
        // Modifier string "9" is public (1) plus static (8) in Java's modifier bits.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isRtl", "com.rallerel.oversea.channel.selected.util.ShortDowngradeUtil", "", "", "", Boolean.TYPE.getName()), 29);
        // Parameter types and names are each joined by colons in a single string, matching the two
        // arguments later given to makeJP.
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getShortDowngradeResult", "com.rallerel.oversea.channel.selected.util.ShortDowngradeUtil", "com.cyvenor.task.TaskStarter:com.rallerel.oversea.channel.selected.util.ShortDowngradeUtil$OnShortDowngradeListener", "taskStarter:listener", "", Void.TYPE.getName()), 40);
    }

    public static final void getShortDowngradeResult_aroundBody0(HttpClient httpClient, final OnShortDowngradeListener onShortDowngradeListener, JoinPoint joinPoint) {
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        // setFlag(true) is chained because it returns the client; the listener learns the outcome
        // only through DowngradeCallback.
        httpClient.setFlag(true).request(ARAB_CHECK_URL, imgoHttpParams, new DowngradeCallback(onShortDowngradeListener));
    }

    @WithTryCatchRuntime
    public static boolean isRtl() {
        try {
            // The closure carries only the join point, as isRtl has no arguments or target; the
            // Object result is unwrapped with Conversions.booleanValue.
            return org.aspectj.runtime.internal.Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShortDowngradeQueryAspect(new Object[]{Factory.makeJP(ajc$tjp_0, null, null)}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            // Rethrowing unchecked keeps the signature free of a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public static final boolean isRtl_aroundBody2(JoinPoint joinPoint) {
        // With no top activity the method returns false without logging.
        Activity topActivity = AppContext.getActivityProvider().getTopActivity();
        if (topActivity != null) {
            boolean isRtl = FlipUtil.isRtl(topActivity);
            Log.e("dev@__", "rtl: " + isRtl);
            return isRtl;
        }
        return false;
    }

    @WithTryCatchRuntime
    public static void getShortDowngradeResult(HttpClient httpClient, OnShortDowngradeListener onShortDowngradeListener) {
        try {
            // State order is client, listener, join point, and the join point also records both
            // arguments.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShortDowngradeApplyAspect(new Object[]{httpClient, onShortDowngradeListener, Factory.makeJP(ajc$tjp_1, null, null, httpClient, onShortDowngradeListener)}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is not checked at run time, so the original throwable propagates
        // unchanged and no value is ever returned.
        throw (T) thrown;
    }
}
