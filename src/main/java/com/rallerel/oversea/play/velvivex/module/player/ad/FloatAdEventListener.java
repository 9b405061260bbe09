/*
 * Receives ad SDK callbacks for one floating-ad container and forwards them to the
 * NbPlayerFloatAdHelper it was built with. Each overridden callback builds a JoinPoint from a
 * static descriptor, packs itself and its arguments into an array, and hands an invoker to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The invoker is AdEventListenerCall or
 * MiniProgramCall, and its run method calls the matching static body here. Both bodies do nothing
 * once the helper's Activity is unavailable. Otherwise ad events become helper notifications and
 * mini-program requests become WeixinMiniAppUtils launches.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.rallerel.oversea.play.velvivex.module.share.MiniBean;
import com.rallerel.oversea.play.velvivex.module.share.WeixinMiniAppUtils;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import reflect.JoinPointFactory;
import app.util7.DeviceInfo;
import org.aspectj.lang.JoinPoint;

class FloatAdEventListener extends AdsListener {
    /**
     * Set once by initJoinPoints from the static initializer and reused for every call's
     * JoinPoint.
     */
    public static JoinPoint.StaticPart onAdListenerPoint;
    public static JoinPoint.StaticPart gotoMiniProgramPoint;
    public final NbPlayerFloatAdHelper helper;
    public final ViewGroup adContainer;

    static {
        // Runs at class load, so both descriptors exist before the first callback builds a join
        // point from them.
        initJoinPoints();
    }

    public FloatAdEventListener(NbPlayerFloatAdHelper helper, ViewGroup adContainer) {
        this.helper = helper;
        this.adContainer = adContainer;
    }

    public static final void handleAdEvent$aroundBody1$advice(FloatAdEventListener listener, AdsListener.AdsEventType type, AdWidgetInfoImp infoImp, JoinPoint joinPoint) throws Throwable {
        // Events that arrive after the Activity is finishing, destroyed or unresolvable are
        // dropped. Because equals is called on the enum constant, a null type matches no branch,
        // and event types not listed here are ignored.
        if (!NbPlayerFloatAdHelper.checkActivityUnavailable(listener.helper)) {
            if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                NbPlayerFloatAdHelper.notifyRequestSuccess(listener.helper, listener.adContainer);
            } else if (AdsListener.AdsEventType.AD_REQUEST_FAIL.equals(type)) {
                NbPlayerFloatAdHelper.notifyRequestFailed(listener.helper, listener.adContainer);
            } else if (AdsListener.AdsEventType.CLOSE_AD.equals(type)) {
                NbPlayerFloatAdHelper.notifyFloatAdClosed(listener.helper, listener.adContainer);
            } else if (AdsListener.AdsEventType.JUMP_SCHEMA.equals(type)) {
                // Schema and half-screen events pass the widget info instead of the container.
                // They are routed through JumpSchemaCall to jumpWithClickUrl and through
                // OpenWebViewCall to checkClickUrl.
                NbPlayerFloatAdHelper.notifyJumpSchema(listener.helper, infoImp);
            } else if (AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
                NbPlayerFloatAdHelper.notifyOpenWebView(listener.helper, infoImp);
            }

        }
    }

    public static final void gotoMiniProgram$aroundBody3$advice(FloatAdEventListener listener, AdsListener.MiniProgramType type, String orginId, String path, AwayAppType awayapptype, JoinPoint joinPoint) {
        if (!NbPlayerFloatAdHelper.checkActivityUnavailable(listener.helper)) {
            // Only the mini-program type is acted on. With AWAY_APP_TYPE_YES and a context that
            // resolves to an Activity, the launch uses the warning variant. Any other away type,
            // or no Activity, launches directly with the helper's context.
            if (type == AdsListener.MiniProgramType.TYPE_MINIPROGRAM) {
                if (awayapptype == AwayAppType.AWAY_APP_TYPE_YES) {
                    Activity activity = DeviceInfo.getActivity(NbPlayerFloatAdHelper.getContext(listener.helper));
                    if (activity != null) {
                        WeixinMiniAppUtils.launchMiniProgramWithWarning(activity, new MiniBean(orginId, path));
                    } else {
                        WeixinMiniAppUtils.launchMiniProgram(NbPlayerFloatAdHelper.getContext(listener.helper), new MiniBean(orginId, path));
                    }
                } else {
                    WeixinMiniAppUtils.launchMiniProgram(NbPlayerFloatAdHelper.getContext(listener.helper), new MiniBean(orginId, path));
                }

            }
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("NbPlayerFloatAdHelper.java", FloatAdEventListener.class);
        onAdListenerPoint =
                factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onAdListener", "com.rallerel.oversea.play.velvivex.module.player.ad.FloatAdEventListener", "com.teltenix.ads.api.AdsListener$AdsEventType:com.teltenix.ads.api.AdWidgetInfoImp", "type:infoImp", "", "void"), 88);
        gotoMiniProgramPoint =
                factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "gotoMiniProgram", "com.rallerel.oversea.play.velvivex.module.player.ad.FloatAdEventListener", "com.teltenix.ads.api.AdsListener$MiniProgramType:java.lang.String:java.lang.String:com.teltenix.ads.api.AwayAppType", "type:orginId:path:awayapptype", "", "void"), 110);
    }

    @Override
    @WithTryCatchRuntime
    public void gotoMiniProgram(AdsListener.MiniProgramType type, String orginId, String path, AwayAppType awayapptype) {
        try {
            // The join point records the four callback arguments. The state array adds this first
            // and the join point last, matching the indices MiniProgramCall reads.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgArray(gotoMiniProgramPoint, this, this, new Object[]{type, orginId, path, awayapptype});
            LibTryCatchRuntimeAspect aspectInstance = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, type, orginId, path, awayapptype, joinPoint};
            aspectInstance.excuteWithTryCatch(new MiniProgramCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // The override declares no checked exceptions, so any Throwable reaching this catch is
            // rethrown unchanged through rethrow rather than wrapped; onAdListener does the same.
            throw rethrow(undeclared);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onAdListener(AdsListener.AdsEventType type, AdWidgetInfoImp infoImp) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(onAdListenerPoint, this, this, type, infoImp);
            LibTryCatchRuntimeAspect aspectInstance = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, type, infoImp, joinPoint};
            aspectInstance.excuteWithTryCatch(new AdEventListenerCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
