/*
 * Gives the banner ad controller the activity and turns its ad events into calls to the activity's
 * showAd. A closed ad leads to showAd(false), and every state callback leads to showAd(true). Each
 * interface method builds a join point from a static part set once in the static block. It then
 * passes itself and its arguments in an invoker closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and the static advice methods below do the actual
 * work.
 */
package com.rallerel.oversea.playcommonbus;

import android.app.Activity;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import playrecord.invoke.BannerAdController;
import conversion.ArgConverter;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

class PlayRecordActivity$1 implements BannerAdController.AdCallback {
    public final PlayRecordActivity activity;
    
    /**
     * Static parts hold each intercepted method's signature for its join point; initStaticParts
     * fills them when the class loads, before any callback can run.
     */
    public static JoinPoint.StaticPart getCurrentActivityStaticPart;
    
    public static JoinPoint.StaticPart closeAdStaticPart;
    
    public static JoinPoint.StaticPart callbackStateStaticPart;
    
    public PlayRecordActivity$1(PlayRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @WithTryCatchRuntime
    public Activity getCurrentActivity() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getCurrentActivityStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The closure's array starts with this and ends with the join point, the same order
            // the advice method takes its parameters.
            Object[] objArr = new Object[]{this, joinPoint};
            return (Activity) aspectOf.excuteWithTryCatch(new PlayRecordActivityHelperResultInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect pass through unchanged via rethrow, because the
            // interface method declares none.
            throw rethrow(throwable);
        }
    }
    
    @Override
    @WithTryCatchRuntime
    public void closeAd() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(closeAdStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordActivityHelperVoidInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    @Override
    @WithTryCatchRuntime
    public void callbackState(boolean z, AdWidgetInfoImp widgetInfoImp) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(callbackStateStaticPart, this, this, ArgConverter.boxBoolean(z), widgetInfoImp);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // z is boxed twice, once for the join point and once for the closure, and the closure
            // array lists arguments in the advice method's parameter order.
            Object[] objArr = new Object[]{this, ArgConverter.boxBoolean(z), widgetInfoImp, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordAdInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // The advice methods below hold the method bodies run by the aspect through the invoker closures.
    public static final Activity adviceGetCurrentActivity(PlayRecordActivity$1 playRecordActivity$1, JoinPoint joinPoint) {
        return playRecordActivity$1.activity;
    }

    public static final void adviceCloseAd(PlayRecordActivity$1 playRecordActivity$1, JoinPoint joinPoint) throws Throwable {
        // false makes the activity hide its ad container and ask a current AdController fragment
        // to close its ad.
        PlayRecordActivity.invokeShowAd(playRecordActivity$1.activity, false);
    }

    /**
     * z and adWidgetInfoImp are ignored. Every state callback asks for the ad, and the activity's
     * own check (loaded ad, edit mode off) decides whether it appears.
     */
    public static final void adviceCallbackState(PlayRecordActivity$1 playRecordActivity$1, boolean z, AdWidgetInfoImp adWidgetInfoImp, JoinPoint joinPoint) throws Throwable {
        PlayRecordActivity.invokeShowAd(playRecordActivity$1.activity, true);
    }

    public static void initStaticParts() {
        // The factory pairs a file name with this class; each static part records the method name,
        // declaring type, parameter types and names, and return type as strings.
        JoinPointFactory factory = new JoinPointFactory("PlayRecordActivity.java", PlayRecordActivity$1.class);
        getCurrentActivityStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getCurrentActivity", "com.rallerel.oversea.playcommonbus.PlayRecordActivity$1", "", "", "", "android.app.Activity"), 74);
        closeAdStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "closeAd", "com.rallerel.oversea.playcommonbus.PlayRecordActivity$1", "", "", "", "void"), 80);
        callbackStateStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "callbackState", "com.rallerel.oversea.playcommonbus.PlayRecordActivity$1", "boolean:com.teltenix.ads.api.AdWidgetInfoImp", "success:widgetInfoImp", "", "void"), 86);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so a checked throwable leaves unwrapped. The
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
        // that branch end.
        throw (T) thrown;
    }
    
    static {
        // Runs at class load, so the static parts are non-null before the first callback builds a
        // join point.
        initStaticParts();
    }
}
