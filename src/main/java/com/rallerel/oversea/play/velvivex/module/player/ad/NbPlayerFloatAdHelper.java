/*
 * Requests, shows and tears down a floating banner ad for the player through MgmiSdk.
 * attachAdConfig must run first, because requestBannerAd returns early without adConfig and the
 * context drives every Activity check and the loader creation. Each wrapper method builds a
 * JoinPoint from a static descriptor, packs this and its arguments into an array, and hands an
 * invoker to LibTryCatchRuntimeAspect.excuteWithTryCatch. Invokers such as ReleaseCall and
 * JumpByAdsUrlCall then call the static bodies below from their run methods. FloatAdEventListener
 * reaches the private wrappers through the public static notify bridges, and the current loader
 * and animator stay in adView and animator until releaseResources clears them.
 */
package com.rallerel.oversea.play.velvivex.module.player.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ad.vast.AdRequest2;
import ads.sdk.MgmiSdk;
import app.model2.VideoAuthRespData;
import runtime.ArgConverter;
import channel.AppSession;
import reflect.JoinPointFactory;
import app.util7.DeviceInfo;
import app.util7.ParseUtils;
import org.aspectj.lang.JoinPoint;

public class NbPlayerFloatAdHelper {
    /**
     * Join-point descriptors, one per wrapper method. initJoinPoints fills them once from the
     * static initializer, and each wrapper passes its own to JoinPointFactory when building the
     * per-call join point.
     */
    public static JoinPoint.StaticPart requestFloatAdPoint;
    public static JoinPoint.StaticPart renderReadyPoint;
    public static JoinPoint.StaticPart requestSuccessPoint;
    public static JoinPoint.StaticPart requestFailedPoint;
    public static JoinPoint.StaticPart adClosedPoint;
    public static JoinPoint.StaticPart jumpSchemaPoint;
    public static JoinPoint.StaticPart openWebViewPoint;
    public static JoinPoint.StaticPart finishAdLoaderPoint;
    public static JoinPoint.StaticPart jumpByAdsUrlPoint;
    public static JoinPoint.StaticPart showDownloadDialogPoint;
    /**
     * Comes from attachAdConfig. Its user and info names are parsed into the request's ad type and
     * index.
     */
    public VideoAuthRespData adConfig;
    /**
     * Holds the loader from the latest requestBannerAd and may be null. releaseResources finishes
     * and clears it.
     */
    public AdPlayerController adView;
    public ExceptionDialog adDialog;
    /**
     * Set by attachAdConfig and resolved to an Activity for every availability check.
     */
    public Context context;
    /**
     * Set by startShowAnimation. releaseResources cancels and clears it only while it is running.
     */
    public Animator animator;

    static {
        initJoinPoints();
    }

    /**
     * Stores both values without checks. It must run before requestBannerAd, which returns early
     * while adConfig is null.
     */
    public void attachAdConfig(VideoAuthRespData adConfig, Context context) {
        this.adConfig = adConfig;
        this.context = context;
    }

    /**
     * 检查Activity是否可用（未销毁且未finish）
     */
    public final boolean isActivityUnavailable() {
        Activity activity = DeviceInfo.getActivity(context);
        // Returns true, meaning unusable, when the context resolves to no Activity or the Activity
        // is finishing or destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @WithTryCatchRuntime
    public void requestFloatAd(long aid, @NonNull ViewGroup adContainer) {
        try {
            // aid is boxed once for the join point's arguments and again for the state array,
            // which is ordered helper, aid, container, join point.
            JoinPoint joinPoint1 = JoinPointFactory.makeJoinPointTwoArgs(requestFloatAdPoint, this, this, ArgConverter.boxLong(aid), adContainer);
            LibTryCatchRuntimeAspect aspectInstance1 = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArray1 = {this, ArgConverter.boxLong(aid), adContainer, joinPoint1};
            aspectInstance1.excuteWithTryCatch(new FloatAdViewInvoker(objArray1).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // The method is public and declares no checked exceptions, so a Throwable reaching
            // this catch is rethrown unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    private void onFloatAdRenderReady(ViewGroup adContainer) throws Throwable {
        // Uses the same wrapping for the render-ready step, with state ordered helper, container,
        // join point for FloatAdGroupInvokerA.
        JoinPoint joinPoint2 = JoinPointFactory.makeJoinPointOneArg(renderReadyPoint, this, this, adContainer);
        LibTryCatchRuntimeAspect aspectInstance2 = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArray2 = {this, adContainer, joinPoint2};
        aspectInstance2.excuteWithTryCatch(new FloatAdGroupInvokerA(objArray2).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onFloatAdRequestSuccess(@NonNull ViewGroup adContainer) throws Throwable {
        // Reached through notifyRequestSuccess on AD_REQUEST_SUCCESS. The private wrappers have no
        // catch, so anything thrown goes back to the caller.
        JoinPoint joinPoint3 = JoinPointFactory.makeJoinPointOneArg(requestSuccessPoint, this, this, adContainer);
        LibTryCatchRuntimeAspect aspectInstance3 = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArray3 = {this, adContainer, joinPoint3};
        aspectInstance3.excuteWithTryCatch(new FloatAdGroupInvokerB(objArray3).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onFloatAdRequestFailed(@NonNull ViewGroup adContainer) throws Throwable {
        // Reached through notifyRequestFailed on AD_REQUEST_FAIL.
        JoinPoint joinPoint4 = JoinPointFactory.makeJoinPointOneArg(requestFailedPoint, this, this, adContainer);
        LibTryCatchRuntimeAspect aspectInstance4 = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArray4 = {this, adContainer, joinPoint4};
        aspectInstance4.excuteWithTryCatch(new FloatAdGroupInvokerC(objArray4).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onFloatAdClosed(@NonNull ViewGroup adContainer) throws Throwable {
        // Reached through notifyFloatAdClosed on CLOSE_AD.
        JoinPoint joinPoint5 = JoinPointFactory.makeJoinPointOneArg(adClosedPoint, this, this, adContainer);
        LibTryCatchRuntimeAspect aspectInstance5 = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArray5 = {this, adContainer, joinPoint5};
        aspectInstance5.excuteWithTryCatch(new FloatAdGroupInvokerD(objArray5).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onFloatMelraFenSchema(AdWidgetInfoImp infoImp) throws Throwable {
        // Reached through notifyJumpSchema on JUMP_SCHEMA. JumpSchemaCall then runs
        // jumpWithClickUrl with this, infoImp and the join point.
        JoinPoint joinPoint6 = JoinPointFactory.makeJoinPointOneArg(jumpSchemaPoint, this, this, infoImp);
        LibTryCatchRuntimeAspect aspectInstance6 = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArray6 = {this, infoImp, joinPoint6};
        aspectInstance6.excuteWithTryCatch(new JumpSchemaCall(objArray6).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onFloatAdOpenWebView(AdWidgetInfoImp infoImp) throws Throwable {
        // Reached through notifyOpenWebView on JUMP_HARFSCREEN_SCHEMA, after which OpenWebViewCall
        // runs checkClickUrl.
        JoinPoint joinPoint7 = JoinPointFactory.makeJoinPointOneArg(openWebViewPoint, this, this, infoImp);
        LibTryCatchRuntimeAspect aspectInstance7 = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArray7 = {this, infoImp, joinPoint7};
        aspectInstance7.excuteWithTryCatch(new OpenWebViewCall(objArray7).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void finishAdLoader() {
        try {
            // finishAdLoader takes no arguments, so the join point carries none. The state is just
            // helper and join point for ReleaseCall, which calls releaseResources.
            JoinPoint joinPoint8 = JoinPointFactory.makeJoinPoint(finishAdLoaderPoint, this, this);
            LibTryCatchRuntimeAspect aspectInstance8 = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArray8 = {this, joinPoint8};
            aspectInstance8.excuteWithTryCatch(new ReleaseCall(objArray8).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @WithTryCatchRuntime
    private void jumpByAdsUrl(String clickUrl, String uuid, int awayAppType, AdWidgetInfoImp widgetInfoImp) throws Throwable {
        // Called from jumpWithClickUrl. awayAppType is boxed for both the join point and state[3],
        // and JumpByAdsUrlCall unboxes it before calling doJumpByAdsUrl.
        JoinPoint joinPoint9 = JoinPointFactory.makeJoinPointArgArray(jumpByAdsUrlPoint, this, this, new Object[]{clickUrl, uuid, ArgConverter.boxInt(awayAppType), widgetInfoImp});
        LibTryCatchRuntimeAspect aspectInstance9 = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArray9 = {this, clickUrl, uuid, ArgConverter.boxInt(awayAppType), widgetInfoImp, joinPoint9};
        aspectInstance9.excuteWithTryCatch(new JumpByAdsUrlCall(objArray9).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(String clickUrl, String uuid) throws Throwable {
        // The state order is helper, click URL, uuid, join point for FloatAdTwoStringsInvoker.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(showDownloadDialogPoint, this, this, clickUrl, uuid);
        LibTryCatchRuntimeAspect aspectInstance = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArray = {this, clickUrl, uuid, joinPoint};
        aspectInstance.excuteWithTryCatch(new FloatAdTwoStringsInvoker(objArray).linkClosureAndJoinPoint(69648));
    }

    public static final void doJumpByAdsUrl(NbPlayerFloatAdHelper helper, String clickUrl, String uuid, int awayAppType, AdWidgetInfoImp widgetInfoImp, JoinPoint joinPoint) {
        // Gives up when the Activity is unusable, and also when clickUrl is null or empty, since
        // TextUtils.isEmpty covers both. A null infoImp in jumpWithClickUrl yields a null URL, so
        // that case stops here.
        if (helper.isActivityUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }
        DeviceInfo.getActivity(helper.context);
    }

    public final Animator createTranslateAnimator(final View view) {
        // Slides the view down from one measured height above its place. With a measured height of
        // 120 px, translationY runs from -120 to 0 over 300 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{-view.getMeasuredHeight(), 0.0F});
        objectAnimator.setDuration(300L);
        objectAnimator.setTarget(view);
        // The view is made visible only when the animation starts, so it keeps its current
        // visibility until the slide begins.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        return objectAnimator;
    }

    public final void startShowAnimation(ViewGroup adContainer) {
        // Replaces the stored animator, so releaseResources can cancel the latest one.
        animator = createTranslateAnimator(adContainer);
        animator.start();
    }

    public static final void releaseResources(NbPlayerFloatAdHelper helper, JoinPoint joinPoint) {
        AdPlayerController adView = helper.adView;
        if (adView != null) {
            // onAdBuffer is called before finish. Nulling adView afterwards means a second
            // release, or one before any request, skips this block.
            adView.onAdBuffer();
            helper.adView.finish();
            helper.adView = null;
        }
        Animator animator = helper.animator;
        // Only a running animator is cancelled and cleared. One that has ended stays referenced
        // until startShowAnimation replaces it.
        if (animator != null && animator.isRunning()) {
            helper.animator.cancel();
            helper.animator = null;
        }
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory(
                "NbPlayerFloatAdHelper.java",
                NbPlayerFloatAdHelper.class
        );
        // Each entry's parameter type list matches its wrapper's Java signature, for example long
        // and ViewGroup for requestFloatAd, or String, String, int, AdWidgetInfoImp for
        // jumpByAdsUrl. Changing a wrapper's signature needs the matching entry updated.
        requestFloatAdPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "1",
                        "requestFloatAd",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "long:android.view.ViewGroup",
                        "aid:adContainer",
                        "",
                        "void"
                ),
                68
        );
        renderReadyPoint =
                factory.makeStaticPart(
                        "method-execution",
                        factory.makeMethodSignature(
                                "2",
                                "onFloatAdRenderReady",
                                "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                                "android.view.ViewGroup",
                                "adContainer",
                                "",
                                "void"
                        ),
                        139
                );

        requestSuccessPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "2",
                        "onFloatAdRequestSuccess",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "android.view.ViewGroup",
                        "adContainer",
                        "",
                        "void"
                ),
                163
        );
        requestFailedPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "2",
                        "onFloatAdRequestFailed",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "android.view.ViewGroup",
                        "adContainer",
                        "",
                        "void"
                ),
                192
        );
        adClosedPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "2",
                        "onFloatAdClosed",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "android.view.ViewGroup",
                        "adContainer",
                        "",
                        "void"
                ),
                203
        );
        jumpSchemaPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "2",
                        "onFloatMelraFenSchema",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "com.teltenix.ads.api.AdWidgetInfoImp",
                        "infoImp",
                        "",
                        "void"
                ),
                214
        );
        openWebViewPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "2",
                        "onFloatAdOpenWebView",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "com.teltenix.ads.api.AdWidgetInfoImp",
                        "infoImp",
                        "",
                        "void"
                ),
                227
        );
        finishAdLoaderPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "1",
                        "finishAdLoader",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "",
                        "",
                        "",
                        "void"
                ),
                243
        );
        jumpByAdsUrlPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "2",
                        "jumpByAdsUrl",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "java.lang.String:java.lang.String:int:com.teltenix.ads.api.AdWidgetInfoImp",
                        "url:adUuid:awayAppType:infoImp",
                        "",
                        "void"
                ),
                263
        );
        showDownloadDialogPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                        "2",
                        "showDownloadDialog",
                        "com.rallerel.oversea.play.velvivex.module.player.ad.NbPlayerFloatAdHelper",
                        "java.lang.String:java.lang.String",
                        "url:adUUID",
                        "",
                        "void"
                ),
                327
        );
    }

    public static boolean checkActivityUnavailable(NbPlayerFloatAdHelper helper) {
        // Static bridges like this one and getContext give FloatAdEventListener the helper's
        // Activity check and context.
        return helper.isActivityUnavailable();
    }

    /**
     * These static bridges let the listener in FloatAdEventListener reach the private
     * callbacks.
     */
    public static void notifyRequestSuccess(NbPlayerFloatAdHelper helper, ViewGroup adContainer) throws Throwable {
        // Declares Throwable so that failures from the private wrapper pass up to
        // FloatAdEventListener's event body, which declares it too.
        helper.onFloatAdRequestSuccess(adContainer);
    }

    public static void notifyRequestFailed(NbPlayerFloatAdHelper helper, ViewGroup adContainer) throws Throwable {
        helper.onFloatAdRequestFailed(adContainer);
    }

    public static void notifyFloatAdClosed(NbPlayerFloatAdHelper helper, ViewGroup adContainer) throws Throwable {
        helper.onFloatAdClosed(adContainer);
    }

    public static void notifyJumpSchema(NbPlayerFloatAdHelper helper, AdWidgetInfoImp infoImp) throws Throwable {
        helper.onFloatMelraFenSchema(infoImp);
    }

    public static void notifyOpenWebView(NbPlayerFloatAdHelper helper, AdWidgetInfoImp infoImp) throws Throwable {
        helper.onFloatAdOpenWebView(infoImp);
    }

    public static Context getContext(NbPlayerFloatAdHelper helper) {
        return helper.context;
    }

    public static final void hideAdAndFinishLoader(NbPlayerFloatAdHelper helper, ViewGroup view, JoinPoint joinPoint) {
        // The container is hidden and takes no layout space before the loader
        // is released.
        view.setVisibility(View.GONE);
        // finishAdLoader goes back through the aspect and ends in releaseResources via
        // ReleaseCall.
        helper.finishAdLoader();
    }

    public static final void jumpWithClickUrl(NbPlayerFloatAdHelper helper, AdWidgetInfoImp infoImp, JoinPoint joinPoint) throws Throwable {
        String clickUrl = infoImp == null ? null : infoImp.getClickUrl();

        String uuid = infoImp != null ? infoImp.getUuid() : null;

        // The int flag is 1 only for AWAY_APP_TYPE_NO. AWAY_APP_TYPE_YES, any other value or a
        // null infoImp all give 0.
        boolean awayAppTypeNo = infoImp != null && infoImp.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO;
        helper.jumpByAdsUrl(clickUrl, uuid, awayAppTypeNo ? 1 : 0, infoImp);
    }

    public static final void checkClickUrl(NbPlayerFloatAdHelper helper, AdWidgetInfoImp infoImp, JoinPoint joinPoint) {
        if (helper.isActivityUnavailable()) {
            return;
        }
        if (infoImp != null) {
            infoImp.getClickUrl();
        }
    }

    public static final void showWhenShown(NbPlayerFloatAdHelper helper, ViewGroup view, JoinPoint joinPoint) {
        // Animates only a container that is not currently shown. Because the slide is posted to
        // the view, its measured height is read when the posted task runs, not now.
        if (!view.isShown()) {
            view.post(() -> helper.startShowAnimation(view));
        }
    }

    public static final void hideAdViewAndFinish(NbPlayerFloatAdHelper helper, ViewGroup view, JoinPoint joinPoint) {
        // Follows the same order as hideAdAndFinishLoader, and the release again goes through
        // ReleaseCall.
        view.setVisibility(View.GONE);
        helper.finishAdLoader();
    }

    public static final void updateAdView(NbPlayerFloatAdHelper helper, ViewGroup adContainer, JoinPoint joinPoint) {
        AdPlayerController adView = helper.adView;
        // Does nothing before a loader exists or after releaseResources has cleared it. Otherwise
        // the loader renders into the given container.
        if (adView != null) {
            adView.onRenderView(adContainer);
        }
    }

    public static final void requestBannerAd(NbPlayerFloatAdHelper helper, long aid, ViewGroup adContainer, JoinPoint joinPoint) {
        // Without attachAdConfig there is nothing to request, so this returns before touching the
        // SDK.
        if (helper.adConfig == null) {
            return;
        }
        // A null context or an unusable Activity also skips the request and leaves any existing
        // loader in place.
        if (helper.context != null && !helper.isActivityUnavailable()) {
            // The SDK flags take the current area's areaCode, or 0 when AreaManager has no current
            // area.
            MgmiSdk.getInstance()
                    .setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0
                    : AreaManager.getInstance().getCurrentArea().areaCode);
            AdRequest2 adRequest = new AdRequest2();
            adRequest.setPlayerName(AppSession.getInstance().getRdc());
            adRequest.setSceneName(AppSession.getInstance().getRch());
            adRequest.setLabel(AppSession.getInstance().deviceUuid);
            // aid becomes the seek offset, and adConfig's user and info names are parsed into ad
            // type and index. The listener is bound to this helper and the same container, so its
            // events come back here.
            AdsRequest2 adsRequest = new AdsRequest2()
                    .setAdConfig(adRequest.setSeekOffset(aid)
                            .setAdType(ParseUtils.parseInt(helper.adConfig.getUserName()))
                            .setIndex(ParseUtils.parseInt(helper.adConfig.getInfoName())))
                    .setAdsListener(new FloatAdEventListener(helper, adContainer));
            adsRequest.withTag("ADS_BANNER");

            adsRequest.setOrientation(2);

            // The previous loader and any running animator are released before the new loader is
            // created, so only the new loader is kept in adView.
            helper.finishAdLoader();
            AdPlayerController adLoader = MgmiSdk.getInstance().createAdsLoader(helper.context, adsRequest);
            // adView is overwritten even with null, and bindAd runs only on a non-null loader.
            helper.adView = adLoader;
            if (adLoader != null) {
                adLoader.bindAd(adsRequest);
            }
        }
    }

    public static final void checkActivityOnDownload(NbPlayerFloatAdHelper helper, String clickUrl, String uuid, JoinPoint joinPoint) {
        if (helper.context != null) {
            helper.isActivityUnavailable();
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
