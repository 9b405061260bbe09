/*
 * Listens to ad SDK events for an incentive ad and turns them into UI changes and beacons on the
 * enclosing RalnotixIncentiveAdIml. onAdListener and oncloseAd do no work themselves: each packs
 * its arguments into a closure and hands it to LibTryCatchRuntimeAspect, which runs the static
 * handleAdEvent or handleAdClose. handleAdEvent shows and renders the container on request
 * success, reports render, jump and failure events, and calls oncloseAd on close or failure. The
 * static join-point parts are set up by the static initializer before either wrapper builds a join
 * point.
 */
package com.rallerel.oversea.ralnotix.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.ralnotix.utils.NBVipAndMelraFenHelper;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import org.aspectj.runtime.reflect.Factory;

import starter.StarterService;

import org.aspectj.lang.JoinPoint;

import player.message.RalnotixMessage;
import player.message.VideoAdMessage;

class RalnotixIncentiveAdIml$1 extends AdsListener {
    /**
     * Static join-point descriptors built once in initJoinPoints; on each call Factory.makeJP
     * pairs them with this and the call arguments.
     */
    public static JoinPoint.StaticPart onAdListenerJoinPoint;
    public static JoinPoint.StaticPart oncloseAdJoinPoint;
    /**
     * Enclosing ad holder whose container, beacons, controller and reward flag the handlers read
     * and change.
     */
    public final RalnotixIncentiveAdIml outer;

    static {
        // Must run before any instance calls onAdListener or oncloseAd, as both pass these static
        // parts to Factory.makeJP.
        initJoinPoints();
    }

    public RalnotixIncentiveAdIml$1(RalnotixIncentiveAdIml ralnotixIncentiveAdIml) {
        this.outer = ralnotixIncentiveAdIml;
    }

    @Override
    public int getContentCurrentPosition() {
        // Reports the content position stored on the outer object, which loadAd sets and
        // handleAdClose resets to 0.
        return RalnotixIncentiveAdIml.getContentPosition(this.outer);
    }

    @Override
    public void gotoMiniProgram(com.teltenix.ads.api.AdsListener.MiniProgramType miniProgramType, String str, String str2, AwayAppType awayAppType) {
    }

    @Override
    public void onRewardResult(boolean z) {
        // Records the reward so that handleAdClose can post the complete beacon and then clear the
        // flag.
        RalnotixIncentiveAdIml.setRewarded(this.outer, z);
    }

    @WithTryCatchRuntime
    private void oncloseAd() throws Throwable {
        // Builds the closure state as this plus the join point, the order
        // RalnotixIncentiveAdCloseProceed casts; the aspect then runs handleAdClose.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RalnotixIncentiveAdCloseProceed(new Object[]{this, Factory.makeJP(oncloseAdJoinPoint, this, this)}).linkClosureAndJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void onAdListener(AdsEventType type, @Nullable AdWidgetInfoImp imp) {
        try {
            // The body runs in handleAdEvent; the array order must match what
            // RalnotixIncentiveAdEventProceed casts.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RalnotixIncentiveAdEventProceed(new Object[]{this, type, imp, Factory.makeJP(onAdListenerJoinPoint, this, this, type, imp)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked Throwable from the aspect leave this method, whose
            // signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Body of onAdListener, run inside the try-catch aspect.
    public static final void handleAdEvent(RalnotixIncentiveAdIml$1 anonymousClass1, AdsEventType type, AdWidgetInfoImp widgetInfo, JoinPoint joinPoint) throws Throwable {
        // A null widget info turns every event into a no-op, including CLOSE_AD, so in that case
        // the container is not hidden.
        if (widgetInfo != null) {
            AwayAppType appType = widgetInfo.getAwayAppType();
            if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                // Rendering needs both a controller and a container; if either is null the success
                // is dropped and the container stays as it is.
                if (!(anonymousClass1.outer.adController == null || RalnotixIncentiveAdIml.getContainer(anonymousClass1.outer) == null)) {
                    RalnotixIncentiveAdIml.getContainer(anonymousClass1.outer).setVisibility(View.VISIBLE);
                    anonymousClass1.outer.adController.onRenderView(RalnotixIncentiveAdIml.getContainer(anonymousClass1.outer));
                }
            } else if (AdsEventType.AD_RENDER_SUCCESS.equals(type)) {
                RalnotixMessage beacon = (RalnotixMessage) BeaconBuilder.create(RalnotixMessage.class, "ralnotix_incentive_ad_render").build();
                RalnotixIncentiveAdIml.getEventBeacon(anonymousClass1.outer).post(beacon);
            } else if (AdsEventType.CLOSE_AD.equals(type)) {
                anonymousClass1.oncloseAd();
            } else if (AdsEventType.JUMP_SCHEMA.equals(type)) {
                // jumpDeep is true only for AWAY_APP_TYPE_NO, and is passed on as 1 or 0 in the
                // third handleMelraFen argument.
                boolean jumpDeep = appType == AwayAppType.AWAY_APP_TYPE_NO;
                // The provider is looked up through ARouter and nothing happens unless it is a
                // StarterService; the next line looks it up again to get the resumed activity.
                if (ARouter.getInstance().build("/starter/provider").navigation() instanceof StarterService) {
                    Activity activity = ((StarterService) ARouter.getInstance().build("/starter/provider").navigation()).getResumeActivity();
                    NBVipAndMelraFenHelper mNBVipAndMelraFenHelper = new NBVipAndMelraFenHelper(activity);
                    mNBVipAndMelraFenHelper.handleMelraFen(widgetInfo.getClickUrl(), widgetInfo.getUuid(), jumpDeep ? 1 : 0, widgetInfo, activity);
                }
            } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
                TextUtils.isEmpty(widgetInfo.getClickUrl());
            } else if (!AdsEventType.AD_REQUEST_FAIL.equals(type)) {
            } else {
                // One error code picks the time_out beacon and every other code posts the failure
                // beacon; either way oncloseAd then tears the ad down.
                if (widgetInfo.getErrorCode() == 500025) {
                    RalnotixIncentiveAdIml.getFailBeacon(anonymousClass1.outer).post((VideoAdMessage) BeaconBuilder.create(VideoAdMessage.class, "ralnotix_incentive_ad_time_out").build());
                } else {
                    RalnotixIncentiveAdIml.getFailBeacon(anonymousClass1.outer).post((VideoAdMessage) BeaconBuilder.create(VideoAdMessage.class, "ralnotix_incentive_ad_faile").build());
                }
                // A failed request goes through the same close path as CLOSE_AD, so the container
                // is hidden and the controller finished.
                anonymousClass1.oncloseAd();
            }
        }
    }

    // Body of oncloseAd, run inside the try-catch aspect.
    public static final void handleAdClose(RalnotixIncentiveAdIml$1 anonymousClass1, JoinPoint joinPoint) {
        // The close beacon is posted before any cleanup, on every close.
        RalnotixMessage beacon = (RalnotixMessage) BeaconBuilder.create(RalnotixMessage.class, "ralnotix_incentive_ad_close").build();
        RalnotixIncentiveAdIml.getEventBeacon(anonymousClass1.outer).post(beacon);
        if (RalnotixIncentiveAdIml.getContainer(anonymousClass1.outer) != null) {
            RalnotixIncentiveAdIml.getContainer(anonymousClass1.outer).setVisibility(View.GONE);
        }
        // Nulling after finish stops finishAd, pauseAd, resumeAd and loadAd from calling into the
        // finished controller again.
        if (anonymousClass1.outer.adController != null) {
            anonymousClass1.outer.adController.finish();
            anonymousClass1.outer.adController = null;
        }
        // The position goes back to 0, so getContentCurrentPosition reports 0 until the next
        // loadAd.
        RalnotixIncentiveAdIml.setContentPosition(anonymousClass1.outer, 0);
        // The complete beacon is posted only if onRewardResult(true) came before the close;
        // clearing the flag keeps a later close from posting it again.
        if (RalnotixIncentiveAdIml.isRewarded(anonymousClass1.outer)) {
            RalnotixIncentiveAdIml.getEventBeacon(anonymousClass1.outer).post((RalnotixMessage) BeaconBuilder.create(VideoAdMessage.class, "ralnotix_incentive_ad_complete").build());
            RalnotixIncentiveAdIml.setRewarded(anonymousClass1.outer, false);
        }
    }

    private static void initJoinPoints() {
        // Creates the static parts for oncloseAd and onAdListener; each signature names the
        // method, its declaring type, and its parameter types and names.
        Factory factory = new Factory("RalnotixIncentiveAdIml.java", RalnotixIncentiveAdIml$1.class);
        oncloseAdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "oncloseAd", "com.rallerel.oversea.ralnotix.ad.RalnotixIncentiveAdIml$1", "", "", "", "void"), 141);
        onAdListenerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAdListener", "com.rallerel.oversea.ralnotix.ad.RalnotixIncentiveAdIml$1", "com.teltenix.ads.api.AdsListener$AdsEventType:com.teltenix.ads.api.AdWidgetInfoImp", "type:widgetInfo", "", "void"), 80);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original throwable is thrown unchanged
        // and nothing is ever returned.
        throw (T) thrown;
    }
}
