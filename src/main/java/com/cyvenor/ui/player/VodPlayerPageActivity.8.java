/*
 * Runs the on-demand video player page: it hosts the player, info and comment fragments, and
 * layers a floating pet badge, an in-page web fragment, a VIP purchase web page and a DLNA device
 * panel over them. Each public wrapped method builds a join point with Factory.makeJP, packs
 * itself, its arguments and that join point into an invoker object, runs it through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and passes any escaping throwable through rethrow$.
 * The static final helpers take the activity as their first parameter and hold the page logic.
 * Fields such as screenOrientation, currentFragment, currentTab, videoId and clipId are shared
 * between helpers, so orientation changes, fragment swaps and reports all read state that the
 * others write.
 */
package com.cyvenor.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.h5.callback.H5Callback;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.widget.DragContainerLayout;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.bigdata.CommonRequestParams;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.touping.dataview.DLNALayer;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.rallerel.player.utils.CommentTabHelper;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.VodPetInfoEntity;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.CommentCvLob;
import com.cyvenor.reporter.data.cv.lob.MgKidCvLob;
import com.cyvenor.support.ComponentFactory;
import com.cyvenor.support.b.StatusBarStyle;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.player.detail.DetailListener;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;
import com.cyvenor.ui.player.detail.render.InfoRender;
import com.cyvenor.widget.LoopCountBackend;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;

/**
 * The route path lets other modules open this page through the router by path instead of by class
 * reference.
 */
@FrameDetectAnnotation(reportId = "40")
@Route(path = "/mgtv/VodPlayerPageActivity")
public class VodPlayerPageActivity extends BaseActivity implements VideoPlaylistPresenter, PlaylistView, VipEntryRender.Listener,
        DownloadListFragment.CloseListener, PlayerInfoFragment.Callback, VodPlayerPageHost, DetailListener,
        InfoRender.Callback {

    /**
     * Each wrapped method below passes the static part named after it to Factory.makeJP when it
     * builds its join point.
     */
    private static final JoinPoint.StaticPart showPetTargetWebPageJoinPoint = null;
    private static final JoinPoint.StaticPart jumpPurchaseMemberPageJoinPoint = null;
    private static final JoinPoint.StaticPart getClipidJoinPoint = null;
    private static final JoinPoint.StaticPart getPlidJoinPoint = null;
    private static final JoinPoint.StaticPart onConfigurationChangedJoinPoint = null;
    private static final JoinPoint.StaticPart onWindowFocusChangedJoinPoint = null;
    private static final JoinPoint.StaticPart backToFrontJoinPoint = null;
    private static final JoinPoint.StaticPart onCommentClickJoinPoint = null;
    private static final JoinPoint.StaticPart getPlayerVersionJoinPoint = null;
    private static final JoinPoint.StaticPart getCurrentDefinitionJoinPoint = null;
    private static final JoinPoint.StaticPart showDLNAVerticalPanelFragmentJoinPoint = null;
    private static final JoinPoint.StaticPart onInfoTabScrollToEndJoinPoint = null;
    private static final JoinPoint.StaticPart fpaJoinPoint = null;

    /**
     * Set by showDLNAVerticalPanel together with toupingWidget, so both always refer to the same
     * panel session.
     */
    public DLNALayer dlnaLayer;

    @FieldMeta
    public PlayerInfoEntity.VideoInfo videoInfo;
    public VodReportProxy reportProxy;
    public boolean commentEnabled;
    /**
     * Starts as portrait and is updated only by handleConfigurationChanged; openWebPageFragment
     * passes it to each new web fragment.
     */
    public int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    @FieldMeta
    String videoId = "";
    @FieldMeta
    String clipId = "";
    /**
     * Loaded from the "redirectUrl" preference by initRedirectUrl; openVipWebPage uses it as the
     * base of the VIP page URL and returns early while it is empty.
     */
    String currentVideoId;
    @FieldMeta
    CommentListFragment commentListFragment;
    SendCommentFragment sendCommentFragment;
    CommonExceptionDialog overlayView;
    ViewPager viewPager;
    @FieldMeta
    public PlayerFragment playerFragment;
    @FieldMeta
    public PlayerInfoFragment playerInfoFragment;
    static RedPacketCallbacks.ActionListener redPacketConfig;
    private static final String TAG = "VodPlayerPageActivity";
    private SmartTabLayout tabLayout;
    private LinearLayout playerContainer;
    private DragContainerLayout dragContainer;
    private FrameLayout playerContainer2;
    private View placeHolderView;
    private ImageView closeButton;
    private MgFrescoImageView coverImage;
    /**
     * 0 selects the info tab in handleBackToFront and any other value the comment tab;
     * handleCommentClick sets it to 1.
     */
    private int currentTab;
    /**
     * Tracks the fragment last placed in the float container, so showFloatMangoPet can tell
     * whether a web page is already showing there.
     */
    private Fragment currentFragment;
    private WebViewFragment webViewFragment;
    private DlnaDeviceFragment toupingWidget;
    /**
     * Together with focusStartTime, drives the one-time launch timing report in
     * handleWindowFocusChanged; both are reset after the first focus event.
     */
    private boolean firstLaunch = true;
    private long focusStartTime;
    @FieldMeta
    private String plId = "";
    private boolean commentSwitch;
    private String moduleId;
    private String dataNo;
    private String reportFpa;

    private long commentId;

    /**
     * Shows the floating pet badge for petInfo, whose data must be non-null because it is read
     * without checks. A visible WebViewFragment in the float container, a missing dragContainer or
     * an already visible dragContainer all stop it early, so the badge is never stacked over the
     * web page or shown twice. GIF images get a Fresco controller that plays once and then hides
     * the badge; other images go through ImageLoader.
     */
    private void showFloatMangoPet(VodPetInfoEntity petInfo) {
        if (currentFragment != null) {
            if (currentFragment.isVisible()) {
                if (currentFragment instanceof WebViewFragment) {
                    // 页面正在显示
                    MLog.i("00", TAG, "showFloatMangoPet WebViewFragment has already visible,Skip!");
                    return;
                }
            }
        }

        // A null container returns here as well, which is what lets the close listener below use
        // dragContainer without a null check.
        if (dragContainer == null || dragContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        // With an empty image no picture is loaded and no click listener is set, but the close
        // button is still wired, the container is still shown and the exposure is still reported.
        String image = petInfo.data.image;
        if (!TextUtils.isEmpty(image)) {
            // Lower-casing first makes the suffix test case-insensitive: "a.GIF" becomes "a.gif"
            // and takes the animated path.
            if (image.toLowerCase().endsWith("gif")) {
                BaseControllerListener controllerListener = new BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                        handleFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    public void handleFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        // Only AnimatedDrawable2 gets the single-loop backend and stop listener;
                        // any other animatable is left untouched.
                        if (animatable instanceof AnimatedDrawable2) {
                            AnimatedDrawable2 animatableGif = ((AnimatedDrawable2) animatable);
                            // 设置播放次数
                            animatableGif.setAnimationBackend(new LoopCountBackend(animatableGif.getAnimationBackend(), 1));
                            // When the single loop ends, the badge is hidden after a short delay,
                            // so the animated badge removes itself without a click.
                            animatableGif.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {
                                    // 播放完成后，消失dragContainer
                                    if (dragContainer != null) {
                                        // The 200 ms delayed runnable can fire after the page has
                                        // closed, so it checks isDestroyed before touching the
                                        // view.
                                        dragContainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isDestroyed()) return;
                                                if (dragContainer != null) {
                                                    dragContainer.setVisibility(View.GONE);
                                                }
                                            }
                                        }, 200);
                                    }
                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {

                                }
                            });
                        }

                    }
                };

                // Auto-play starts the animation as soon as the final image is set, which is what
                // eventually triggers onAnimationStop above.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(image)
                        .setAutoPlayAnimations(true)
                        .setControllerListener(controllerListener)
                        .build();
                coverImage.setController(controller);
            } else {
                ImageLoader.loadImage(coverImage, image);
            }
            // Tapping the badge hides it, opens its link only when one is present, and reports a
            // click whose event code carries the mtype, e.g. mtype 2 gives "mtype=2".
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragContainer != null) {
                        dragContainer.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(petInfo.data.link)) {
                        showPetTargetWebPage(petInfo.data.link);
                    }

                    String event_code = "mtype=" + petInfo.data.mtype;
                    EventClickData click = new EventClickData("cm", "3", event_code);
                    click.setCpid(clipId);
                    ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(click);
                }
            });
        }

        // Closing fires the server-side close callback only when one is provided, then hides the
        // badge and reports the close click with the clip id.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(petInfo.data.closeCallback)) {
                    getTaskStarter().startTask(petInfo.data.closeCallback, new ImgoHttpParams());
                }
                dragContainer.setVisibility(View.GONE);

                EventClickData click = new EventClickData("cm", "4", "");
                click.setCpid(clipId);
                ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(click);
            }
        });

        // The container becomes visible only after all listeners are set, and its visibility is
        // what makes a second call return early at the top.
        dragContainer.setVisibility(View.VISIBLE);
        MgKidCvLob mgKidCvLob = new MgKidCvLob();
        mgKidCvLob.cpid = clipId;
        mgKidCvLob.mtype = String.valueOf(petInfo.data.mtype);
        ReportManager.getInstance().report("c_mgsonpop",
                GlobalState.getInstance().resolution, mgKidCvLob);
    }

    /**
     * Closing the H5 page hides webViewFragment through the enclosing activity's hideFragment,
     * since this inner class is bound to its outer instance.
     */
    public class H5CloseCallback extends H5Callback {
        WeakReference<VodPlayerPageActivity> activityRef;

        private H5CloseCallback(VodPlayerPageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCloseH5() {
            hideFragment(webViewFragment);
        }
    }

    /**
     * Ignores a null or empty url. Otherwise it sizes the placeholder to the current height of
     * playerContainer2, builds a new WebViewFragment with the url and the current orientation, and
     * swaps it into the float container.
     */
    static final void openWebPageFragment(VodPlayerPageActivity activity, String url, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) return;
        // getHeight returns 0 if the container has not been laid out yet, and the placeholder then
        // gets height 0.
        activity.placeHolderView.getLayoutParams().height = activity.playerContainer2.getHeight();

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        activity.webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // These argument keys must match the ones WebViewFragment reads, so their spelling cannot
        // be changed on one side only.
        bundle.putInt("screenOritention", activity.screenOrientation);
        bundle.putBoolean("port_land_auto_resize", true);
        bundle.putBoolean("webview_transparent", false);
        activity.webViewFragment.setArguments(bundle);
        // The close callback lets the web page dismiss itself through hideFragment.
        activity.webViewFragment.setH5Callback(activity.new H5CloseCallback(activity));
        fragmentTransaction.replace(com.rallerel.imgo.activity.R.id.flFloatContainer, activity.webViewFragment);
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved,
        // at the cost of the change being dropped if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        // Recorded so showFloatMangoPet can see that a web page is occupying the float container.
        activity.currentFragment = activity.webViewFragment;
    }

    @WithTryCatchRuntime
    public void showPetTargetWebPage(@Nullable String url) {
        try {
            JoinPoint a2 = Factory.makeJP(showPetTargetWebPageJoinPoint, this, this, url);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerStringSecondInvoker(new Object[]{this, url, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Needs both player fragments and a non-empty currentVideoId; otherwise it does nothing. It
     * appends the common purchase parameters to currentVideoId, builds the VIP URL from playback
     * state (definition, player version, ids), opens it in WebActivity for a result and reports
     * the VIP entry.
     */
    static final void openVipWebPage(VodPlayerPageActivity activity, JoinPoint joinPoint) {
        if (activity.isNotExist(activity.playerFragment) ||
                activity.isNotExist(activity.playerInfoFragment) ||
                TextUtils.isEmpty(activity.currentVideoId)) {
            return;
        }
        CommonRequestParams commonRequestParams = new CommonRequestParams();
        commonRequestParams.putString("iapType", "VIPOnly");
        commonRequestParams.putString("sourceFrom", "player");
        String params;
        // If the base already holds a query, the parameters follow a "#"; otherwise a "?". So
        // "base" gives "base?params" and "base?a=1" gives "base?a=1#params".
        if (activity.currentVideoId.contains("?")) {
            params = activity.currentVideoId + "#" + commonRequestParams.buildCommonParams().toString();
        } else {
            params = activity.currentVideoId + "?" + commonRequestParams.buildCommonParams().toString();
        }
        VipStatistics.setClocation("20601");
        VipStatistics vipStatistics = VipStatistics.getInstance(ImgoApplication.getContext());
        vipStatistics.setPayType("0");
        String playerVersion = activity.playerFragment.getPlayerVersion();
        int curDef = activity.playerFragment.getDefinition();
        String fstlvlid = "";
        // Without videoInfo, fstlvlid stays empty and videoId is not back-filled; when videoId is
        // back-filled, later calls and reports reuse it.
        if (activity.playerInfoFragment.infoPresenter.videoInfo != null) {
            fstlvlid = activity.playerInfoFragment.infoPresenter.videoInfo.fstlvlId;
            if (TextUtils.isEmpty(activity.videoId)) {
                activity.videoId = activity.playerInfoFragment.infoPresenter.videoInfo.videoId;
            }
        }
        String vipUrl = vipStatistics.buildUrl(params, AppConstants.USE_TEST_ENV, DeviceInfo.getVersionName(), DeviceInfo.getChannel(),
                "D", activity.videoId, "", activity.clipId, activity.plId,
                "", fstlvlid, "", "vip", "0", String.valueOf(curDef),
                playerVersion);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", vipUrl); // 将地址放入bundle
        // Request code 201 identifies this launch when the activity result comes back.
        activity.startActivityForResult(intent, 201);
        // The report is skipped when no report proxy has been set.
        if (activity.reportProxy != null) {
            activity.reportProxy.reportVipEntry(20001, "D", false);
        }
    }

    @WithTryCatchRuntime
    public void jumpPurchaseMemberPage() {
        try {
            JoinPoint a2 = Factory.makeJP(jumpPurchaseMemberPageJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerSimpleNinthInvoker(new Object[]{this, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The preference is read before getConfigInfo runs, so currentVideoId falls back to "" when
     * nothing is stored.
     */
    private void initRedirectUrl() {
        currentVideoId = PreferenceHelper.getString("redirectUrl", "");
        getConfigInfo();
    }


    /**
     * Adds downloadListener to the shared DownloaderManager; unregisterDownloadListener removes
     * the same instance.
     */
    private void registerDownloadListener() {
        DownloaderManager.getInstance().addDownloaderListener(downloadListener);
    }

    private void unregisterDownloadListener() {
        DownloaderManager.getInstance().removeDownloaderListener(downloadListener);
    }

    /**
     * Returns "0" when the info fragment or its presenter is missing; otherwise the presenter's
     * clipId as is, which may itself be null or empty.
     */
    static final String getInfoH3OrDefault(VodPlayerPageActivity activity, JoinPoint joinPoint) {
        return activity.playerInfoFragment != null && activity.playerInfoFragment.infoPresenter != null ?
                activity.playerInfoFragment.infoPresenter.clipId : "0";
    }

    @WithTryCatchRuntime
    public String getClipid() {
        try {
            JoinPoint a2 = Factory.makeJP(getClipidJoinPoint, this, this);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerReturnInvoker(new Object[]{this, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Same fallback rule as the clip id: "0" when the fragment or presenter is missing, else the
     * presenter's plId.
     */
    static final String getInfoIOrDefault(VodPlayerPageActivity activity, JoinPoint joinPoint) {
        return activity.playerInfoFragment != null && activity.playerInfoFragment.infoPresenter != null ? activity.playerInfoFragment.infoPresenter.plId : "0";
    }

    @WithTryCatchRuntime
    public String getPlid() {
        try {
            JoinPoint a2 = Factory.makeJP(getPlidJoinPoint, this, this);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerReturnSecondInvoker(new Object[]{this, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The super call always runs first. A null config or a true fragmentProtect then skips the
     * rest, which dereferences playerInfoFragment, commentListFragment and the presenter without
     * null checks.
     */
    static final void handleConfigurationChanged(VodPlayerPageActivity activity, Configuration newConfig, JoinPoint joinPoint) {
        activity.super$onConfigurationChanged(newConfig);
        if (newConfig == null || activity.fragmentProtect()) {
            return;
        }
        // The share fragment is removed only on a real orientation change, before
        // screenOrientation is overwritten, so the comparison still sees the old value.
        if (activity.screenOrientation != newConfig.orientation) {
            Fragment shareFragment = activity.getSupportFragmentManager().findFragmentByTag("share");
            if (shareFragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(shareFragment).commitAllowingStateLoss();
            }
        }
        activity.screenOrientation = newConfig.orientation;
        // Both expandable views are collapsed and the info presenter is reset on every config
        // change, orientation change or not.
        activity.playerInfoFragment.contentView.expanded = false;
        activity.commentListFragment.expanded = false;
        activity.playerInfoFragment.infoPresenter.reset();
        activity.playerInfoFragment.infoPresenter.screenOrientationChanged();
        // Landscape closes the float fragment, the web fragment and the pet badge. Portrait resets
        // the header to a 16:9 height of the shorter screen side, e.g. 1080x2340 gives 1080*9/16 =
        // 607 after integer division.
        if (activity.screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.hideFloatFragment();
            activity.hideFragment(activity.webViewFragment);
            if (activity.dragContainer != null) {
                activity.dragContainer.setVisibility(View.GONE);
            }
        } else {
            // 竖屏时按 16:9 重设头部占位高度
            activity.resetEmptyHeadHeight(Math.min(ScreenUtil.getScreenWidth((Context) activity),
                    ScreenUtil.getScreenHeight((Context) activity)) * 9 / 16);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            JoinPoint a2 = Factory.makeJP(onConfigurationChangedJoinPoint, this, this, newConfig);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerConfigurationInvoker(new Object[]{this, newConfig, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Requires playerInfoFragment and its presenter to exist; neither is null-checked.
     */
    public void resetPlayerInfoView() {
        playerInfoFragment.infoPresenter.reset();
    }

    /**
     * Only the first call measures launch time. If focus was gained and the elapsed time is
     * between 0 and 20000 ms exclusive, it is reported, e.g. 1500 ms is sent and 25000 ms is
     * dropped. The first call clears the flag even without focus, so a later focus gain is never
     * timed. The status bar style is reapplied on every focus gain while PlayerCenter is enabled.
     */
    static final void handleWindowFocusChanged(VodPlayerPageActivity activity, boolean hasFocus, JoinPoint joinPoint) {
        activity.super$onWindowFocusChanged(hasFocus);
        if (activity.firstLaunch) {
            if (hasFocus) {
                long elapsed = System.currentTimeMillis() - activity.focusStartTime;
                if (elapsed > 0L && elapsed < 20000L && activity.reportProxy != null) {
                    activity.reportProxy.reportTiming("st", "1", (int) elapsed);
                }
            }
            activity.firstLaunch = false;
            activity.focusStartTime = 0L;
        }
        if (hasFocus && PlayerCenter.isEnabled()) {
            ((StatusBarStyle) ComponentFactory.getComponent(activity, 3)).apply(activity, true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            JoinPoint a2 = Factory.makeJP(onWindowFocusChangedJoinPoint, this, this, Conversions.booleanObject(hasFocus));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerActivityIntCall(new Object[]{this, Conversions.booleanObject(hasFocus), a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * After the super call and the fragmentProtect guard, the player always resumes, and then
     * either the info tab resumes (tab 0) or the comment list reports an exposure.
     */
    static final void handleBackToFront(VodPlayerPageActivity activity, JoinPoint joinPoint) {
        MLog.i("00", TAG, "backToFront");
        activity.super$backToFront();
        if (activity.fragmentProtect()) {
            return;
        }
        activity.playerFragment.backToFront();
        if (activity.currentTab == 0) {
            activity.playerInfoFragment.backToFront();
        } else {
            activity.commentListFragment.reportExposure(1);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void backToFront() {
        try {
            JoinPoint a2 = Factory.makeJP(backToFrontJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerActivityBareCall(new Object[]{this, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Moves the pager to page 1 with a smooth scroll and records it in currentTab, so
     * handleBackToFront later treats the comment tab as current.
     */
    static final void handleCommentClick(VodPlayerPageActivity activity, JoinPoint joinPoint) {
        activity.viewPager.setCurrentItem(1, true);
        activity.currentTab = 1;
        CommentTabHelper.onSelected();
        CommentCvLob commentCvLob = new CommentCvLob();
        commentCvLob.vid = activity.videoId;
        commentCvLob.plid = activity.clipId;
        commentCvLob.status = 2;
        // Any failure reading the playback position, such as a missing presenter or video view,
        // reports position 0 instead of aborting the click.
        try {
            commentCvLob.ct = activity.playerFragment.playerPresenter.videoView.getCurrentPosition();
        } catch (Exception e) {
            commentCvLob.ct = 0;
        }
        ReportManager.getInstance().report("c_comment", "v_play", commentCvLob);
        EventClickData click = new EventClickData("pfc", "47", null);
        String vid = activity.videoId;
        // When videoId is empty and videoInfo exists, the click uses videoInfo.videoId; otherwise
        // it uses videoId as is, even if empty.
        click.setCpid(TextUtils.isEmpty(vid) && activity.videoInfo != null ? activity.videoInfo.videoId : vid);
        ClickEventReporter.getInstance(ImgoApplication.getContext()).reportClick(click);
    }

    @Override
    @WithTryCatchRuntime
    public void onCommentClick() {
        try {
            JoinPoint a2 = Factory.makeJP(onCommentClickJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerActivityBareCallAlt(new Object[]{this, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Reads the version from ImgoPlayer's static getter; the activity and join point are not used.
     */
    static final String getImgoPlayerVersion(VodPlayerPageActivity activity, JoinPoint joinPoint) {
        return ImgoPlayer.getVersion();
    }

    @Override
    @WithTryCatchRuntime
    public String getPlayerVersion() {
        try {
            JoinPoint a2 = Factory.makeJP(getPlayerVersionJoinPoint, this, this);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerActivityReturnCall(new Object[]{this, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Returns 0 when no player fragment exists yet.
     */
    static final int getDefinitionOrZero(VodPlayerPageActivity activity, JoinPoint joinPoint) {
        return activity.playerFragment == null ? 0 : activity.playerFragment.getDefinition();
    }

    @Override
    @WithTryCatchRuntime
    public int getCurrentDefinition() {
        try {
            JoinPoint a2 = Factory.makeJP(getCurrentDefinitionJoinPoint, this, this);
            // The aspect returns an Object, so Conversions.intValue unboxes it back to the int
            // definition.
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerActivityReturnBoolCall(new Object[]{this, a2}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Keeps the panel and layer on the activity, gives the panel stop and refresh listeners bound
     * to this activity before it is committed, and slides it into the vertical DLNA container,
     * replacing any panel already there.
     */
    static final void showDLNAVerticalPanel(VodPlayerPageActivity activity, DlnaDeviceFragment dlnaDeviceFragment, DLNALayer dLNALayer,
            JoinPoint joinPoint) {
        activity.toupingWidget = dlnaDeviceFragment;
        activity.dlnaLayer = dLNALayer;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        activity.toupingWidget.setDeviceListener(new DlnaDeviceStopListener(activity));
        activity.toupingWidget.setPanelListener(new DlnaPanelRefreshListener(activity));
        fragmentTransaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        fragmentTransaction.replace(com.rallerel.imgo.activity.R.id.verticalDLNAContainer, activity.toupingWidget);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    public void showDLNAVerticalPanelFragment(DlnaDeviceFragment dlnaDeviceFragment, DLNALayer dLNALayer) {
        try {
            JoinPoint a2 = Factory.makeJP(showDLNAVerticalPanelFragmentJoinPoint, this, this, dlnaDeviceFragment, dLNALayer);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodPlayerActivityWidgetLayerCall(new Object[]{this, dlnaDeviceFragment, dLNALayer, a2}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }
}
