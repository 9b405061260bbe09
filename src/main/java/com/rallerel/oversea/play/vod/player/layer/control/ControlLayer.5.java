package com.rallerel.oversea.play.vod.player.layer.control;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import app.player.PlayTick;
import app.res.ResourceIds;
import app.util7.AnimUtils;
import app.util7.ScreenUtil;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import aspect.conversion.BoxingUtils;
import aspect.reflect.JoinPointFactory;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;
import com.rallerel.oversea.play.vod.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.vod.views.DoubleTapSeekView;
import com.rallerel.oversea.play.vod.views.DropToast;
import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.play.vod.views.PlayerToastView;
import com.rallerel.oversea.play.vod.views.SeekPreviewWindow;
import com.rallerel.oversea.play.vod.views.SelectionView;
import com.rallerel.oversea.play.vod.views.SettingPanelView;
import com.rallerel.oversea.play.vod.views.SlideToggleView;
import com.rallerel.oversea.play.vod.views.SpeedItemView;
import com.rallerel.oversea.play.vod.views.ViewWrapper;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;

import org.aspectj.lang.JoinPoint;

/**
 * 控制层组件
 */
public class ControlLayer extends BaseLayer implements ControlLayerViewController, FullScreenDownloadListFragment.FragmentRemover {
    public static JoinPoint.StaticPart openWebForVerifyPhoneStaticPart;
    public static JoinPoint.StaticPart playOrPauseStaticPart;
    public static JoinPoint.StaticPart lockScreenStaticPart;
    public static JoinPoint.StaticPart hideNotifyViewStaticPart;
    public static JoinPoint.StaticPart onVideoStartBufferStaticPart;
    public static JoinPoint.StaticPart hideOfflineToastViewStaticPart;
    public static JoinPoint.StaticPart onVolumeSlideStaticPart;
    public static JoinPoint.StaticPart onBrightnessSlideStaticPart;
    public static JoinPoint.StaticPart hideSeekPreviewWindowStaticPart;
    public static JoinPoint.StaticPart initBarrageStaticPart;
    public static JoinPoint.StaticPart measureViewWidthStaticPart;
    public PlayerSeekBar seekBar;
    public PlayIconAnimView extraPlayIconAnimView;
    public View contentView;
    public int barrageInputWidth;
    public PlayIconAnimView playIconAnimView;
    public boolean isFullScreen;
    public ImageView barrageIcon;
    public TextView barrageNumView;
    public TextView barrageInput;
    public ViewWrapper barrageInputWrapper;
    public boolean screenLocked;
    public BeaconSender<VodMessage> actionDispatcher;
    public PlayerToastView playerToastView;
    public CommonPlayVipDialog vipCommonAlertDialog;
    public boolean showing;
    public boolean barrageEnabled2;
    public DoubleTapSeekView doubleTapSeekView;
    public boolean attached;
    public boolean noPreAdToastShown;
    public boolean isFloatAdShowing;
    public boolean prepared;
    public ViewGroup containerView;
    public Activity activity;
    public int videoMode;
    public SeekPreviewWindow seekPreviewWindow;
    public boolean needShowControls;
    public FrameLayout animContainer;
    public PreviewWindowHelper previewWindowHelper;
    public View currentView;
    public int playPosition;
    public PlayTick playTick;
    public View baseView;
    public View notifyView;
    public boolean fullscreenFloatShown;
    public DropToast dropToast;
    public View topBarView;
    public Handler handler;
    public View centerView;
    public View bottomBarView;
    public ImageView adImageView;
    public boolean isCasting;
    public PlayAuthRouterEntity playAuthRouterEntity;
    public SlideToggleView slideToggleView;
    public PlayStartInfo playStartInfo;
    public View bottomView2;
    public boolean hideOnRemind;
    public View bottomPanel2;
    public int pendingPosition = -1;

    public Observer2<Boolean> fullScreenObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            ControlLayer.this.isFullScreen = aBoolean;
        }
    };

    public Observer2<Boolean> adRunningObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            // The float-ad flag is updated on every change. The seek bar is only ever hidden here,
            // and nothing in this observer shows it again when the ad ends.
            setFloatAdShowing(ControlLayer.this, aBoolean);
            if (isAdShowing(ControlLayer.this)) {
                // 广告时隐藏seekBar
                getSeekBar(ControlLayer.this).setVisibility(View.GONE);
            }
        }
    };

    public Observer2<Boolean> midAdCountDownObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            setMidAdCountingDown(ControlLayer.this, aBoolean);
        }
    };

    public Observer2<Integer> videoModeObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            // The screen type is stored before refreshLayout, so the layout pass sees the new
            // mode.
            setScreenType(ControlLayer.this, integer);
            refreshLayout(ControlLayer.this);
        }
    };

    public Observer2<Integer> castStatusObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer integer) {
            if (integer != null) {
                // Any non-zero status counts as connected, but only exactly 200 counts as casting.
                // For example, 100 gives connected but not casting. A null status leaves both
                // flags unchanged.
                setCastConnected(ControlLayer.this, integer.intValue() != 0);
                setCastingStatus(ControlLayer.this, integer.intValue() == 200);
            }
        }
    };

    @WithTryCatchRuntime
    private void hideNotifyView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideNotifyViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void hideOfflineToastView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideOfflineToastViewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new HideOfflineToastViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void hideSeekPreviewWindow() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideSeekPreviewWindowStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayIconAnimView getPlayIconAnimView(ControlLayer layer) {
        return layer.playIconAnimView;
    }

    public static void dispatchHideNotifyView(ControlLayer layer) {
        layer.hideNotifyView();
    }

    /**
     * 显示倍速子面板（移动出屏幕）
     */
    public static final void animateSpeedItemSwitch(ControlLayer layer, boolean isIn, String speed, JoinPoint joinPoint) {
        // Coming in: the current speed panel slides right by one screen width, and
        // HideThenSwitchCallback carries the speed for the switch after the slide.
        if (isIn) {
            View currentView = layer.currentView;
            // Both directions act only when the current view is a SpeedItemView still attached to
            // the container. Otherwise the call does nothing.
            if ((currentView instanceof SpeedItemView) && ViewUtils.containsView(layer.containerView, currentView)) {
                layer.currentView.startAnimation(AnimUtils.translateAnimation(0,
                        ScreenUtil.getScreenWidth(layer.activity), 0, 0, new HideThenSwitchCallback(layer, speed)));
            }
        } else {
            // Going out: the panel is removed at once and the pay-speed dialog is shown with no
            // animation. currentView falls back to baseView.
            View currentView = layer.currentView;
            if ((currentView instanceof SpeedItemView) && ViewUtils.containsView(layer.containerView, currentView)) {
                layer.hideView();
                layer.currentView = layer.baseView;
                layer.showPaySpeedDialog(speed);
            }
        }
    }

    /**
     * 执行通知view
     */
    public static final void showExecuteNotifyView(ControlLayer layer, ExecuteNotifyView executeNotifyView, boolean autoDismiss, long dismissDelay, JoinPoint joinPoint)
            throws Throwable {
        // Message 33 is the auto-dismiss scheduled at the end of this method. Cancelling it first
        // stops an earlier timer from dismissing the notify view that is about to replace the old
        // one.
        layer.handler.removeMessages(33);
        ViewUtils.removeViewIfPresent(layer.containerView, layer.notifyView);
        layer.notifyView = executeNotifyView;
        ViewUtils.addFullView(layer.containerView, executeNotifyView);
        executeNotifyView.showViewAnimation();
        if (autoDismiss) {
            // The dismiss is only scheduled when autoDismiss is true. Otherwise the notify view
            // stays until something else removes it.
            layer.handler.sendEmptyMessageDelayed(33, dismissDelay);
        }
    }

    @WithTryCatchRuntime
    private void initBarrage() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initBarrageStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitBarrageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayIconAnimView getExtraPlayIconAnimView(ControlLayer layer) {
        return layer.extraPlayIconAnimView;
    }

    public static PlayAuthRouterEntity getPlayAuthRouterEntity(ControlLayer layer) {
        return layer.playAuthRouterEntity;
    }

    /**
     * 滑动移出当前子面板
     */
    public static final void slideCurrentPanel(ControlLayer layer, boolean isRight, JoinPoint joinPoint) {
        // Nothing happens if currentView is not attached to the container.
        if (ViewUtils.containsView(layer.containerView, layer.currentView)) {
            ViewRestoreAnimationCallback callback = new ViewRestoreAnimationCallback(layer);
            // A right slide moves the panel off by one screen width. Otherwise it drops down by
            // one screen height. Both paths use the same restore callback.
            TranslateAnimation animation = isRight ? AnimUtils.translateAnimation(0, ScreenUtil.getScreenWidth(layer.activity), 0, 0, callback)
                    : AnimUtils.translateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(layer.activity), callback);
            layer.currentView.startAnimation(animation);
        }
    }

    /**
     * 展示Toast
     */
    public static final void showPlayerToast(ControlLayer layer, String text, JoinPoint joinPoint) throws Throwable {
        // Null or empty text is ignored, so no view is added and any toast already showing keeps
        // its timer.
        if (!TextUtils.isEmpty(text)) {
            // Message 18 is the toast's hide timer, posted again below. Clearing it first gives
            // each new toast a full three seconds instead of whatever the previous toast had left.
            layer.handler.removeMessages(18);
            ViewUtils.removeViewIfPresent(layer.containerView, layer.playerToastView);
            PlayerToastView view = layer.playerToastView = new PlayerToastView(layer.activity, text);
            ViewUtils.addFullView(layer.containerView, view);
            // The toast slides up from one screen height below its final position to its resting
            // place (offset 0).
            layer.playerToastView.startAnimation(AnimUtils.translateAnimation(0,
                    0, ScreenUtil.getScreenHeight(layer.activity), 0, null));

            // 3 * 1000 ms means the toast hides three seconds after the last call that showed
            // text.
            layer.handler.sendEmptyMessageDelayed(18, 3 * 1000);
        }
    }

    public static DoubleTapSeekView getDoubleTapSeekView(ControlLayer layer) {
        return layer.doubleTapSeekView;
    }

    public static void dispatchRefreshDefinitionText(ControlLayer layer, PlayAuthRouterEntity entity) {
        layer.refreshDefinitionText(entity);
    }

    /**
     * 清除动画
     */
    public static final void clearPlayerAnimation(ControlLayer layer, JoinPoint joinPoint) {
        // The current sub-panel is removed before the clear message is posted, so listeners see a
        // container without it.
        ViewUtils.removeViewIfPresent(layer.containerView, layer.currentView);
        layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "VOD_CLEAR_PLAYER_ANIMATION"));
        layer.animContainer.clearAnimation();
    }

    /**
     * 显示试看按钮
     */
    public static final void showJustLookView(ControlLayer layer, JoinPoint joinPoint) {
        // The just-look request is only posted when no sub-panel is attached and the full-screen
        // float is not shown.
        if (!ViewUtils.containsView(layer.containerView, layer.currentView) && !layer.fullscreenFloatShown) {
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_JUST_LOOK_VIEW"));
        }
    }

    public static BeaconSender getActionDispatcher(ControlLayer layer) {
        return layer.actionDispatcher;
    }

    public static String fetchHdrVipJumpUrl(ControlLayer layer) {
        return layer.getHdrVipJumpUrl();
    }

    /**
     * 显示会员提示弹框
     */
    public static final void showVipCommonAlertDialog(ControlLayer layer, String content, JoinPoint joinPoint) {
        CommonPlayVipDialog vipCommonAlertDialog = layer.getVipCommonAlertDialog();
        layer.vipCommonAlertDialog = vipCommonAlertDialog;
        // The field is overwritten before the null check, so a null dialog also clears any
        // previously held dialog.
        if (vipCommonAlertDialog == null) {
            return;
        }
        vipCommonAlertDialog.setContentText(content);
        layer.vipCommonAlertDialog.setClickListener(new VipDialogClickListener(layer));
        layer.vipCommonAlertDialog.show();
    }

    @WithTryCatchRuntime
    private void lockScreen() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(lockScreenStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new LockScreenClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static TextView getBarrageInput(ControlLayer layer) {
        return layer.barrageInput;
    }

    public static void dispatchToggleControlVisible(ControlLayer layer) throws Throwable {
        layer.toggleControlVisible();
    }

    public static final void showControlLayer(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        layer.hideFloatShadow(false);
        // 隐藏控制面板
        layer.bottomBarView.setVisibility(View.GONE);
        layer.bottomPanel2.setVisibility(View.GONE);
        layer.contentView.setVisibility(View.GONE);

        // When locked, the pending remind flag is dropped without restoring the just-look view or
        // posting AD_RESTORE_CUSTOMER. Only the unlocked path does those.
        if (layer.screenLocked) {
            layer.hideOnRemind = false;
            if (!layer.isFullScreen && layer.videoMode != 3) {
                layer.adImageView.setVisibility(View.VISIBLE);
                layer.slideToggleView.setVisibility(View.GONE);

                layer.bottomView2.setVisibility(View.GONE);
            } else {
                layer.adImageView.setVisibility(View.GONE);
            }
        } else if (layer.hideOnRemind) {
            layer.hideOnRemind = false;
            layer.showOrHideJustLook();
            layer.actionDispatcher.post(BeaconBuilder.create(VodMessage.class, "AD_RESTORE_CUSTOMER"));
        }

        // Because && binds tighter than ||, this reads as (not full screen and mode other than 3)
        // or float ad showing or barrageEnabled2. It runs after the lock branch, so it decides
        // adImageView's final visibility.
        if (!layer.isFullScreen && layer.videoMode != 3 || layer.isFloatAdShowing || layer.barrageEnabled2) {
            layer.adImageView.setVisibility(View.VISIBLE);
        } else {
            layer.adImageView.setVisibility(View.GONE);
        }

        if (!layer.hideOnRemind) {
            layer.actionDispatcher.post((VodMessage) BeaconBuilder.builder(VodMessage.class, "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW")
                    .withBoolean(false).build());
        }

        // The seek preview is dismissed whenever the controls are shown, so the two never stay on
        // screen together.
        layer.hideSeekPreviewWindow();

        layer.updateToastVisibility(1);

        layer.handleNotifyView(1, layer.notifyView);
    }

    /**
     * 显示拖动进度时的进度缩略图
     */
    public static final void showSeekPreviewWindow2(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // hideOnRemind is captured before hide() runs, so the remind state at the moment dragging
        // began is preserved.
        layer.needShowControls = layer.hideOnRemind;
        // 隐藏控制面板
        layer.hide();
        layer.hideView();
        // Mode 3 is treated like full screen here. The seek bar is kept visible under the preview
        // only in those cases.
        if (layer.isFullScreen || layer.videoMode == 3) {
            layer.seekBar.setVisibility(View.VISIBLE);
        }

        // A new preview window is built on every call and becomes currentView, replacing the
        // reference to any earlier panel.
        layer.seekPreviewWindow = new SeekPreviewWindow(layer.activity);
        layer.seekPreviewWindow.attachHelper(layer.previewWindowHelper);
        layer.currentView = layer.seekPreviewWindow;

        ViewUtils.addViewWithParams(layer.containerView, layer.currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Auto-disappear is switched off while the preview window is the current view.
        layer.setAutoDisappear(false);
    }

    @WithTryCatchRuntime
    private int measureViewWidth(View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(measureViewWidthStaticPart, this, this, view);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        return BoxingUtils.unboxInt(aspect.excuteWithTryCatch(new MeasureViewWidthClosure(args).linkClosureAndJoinPoint(69648)));
    }

    public static Activity getHostActivity(ControlLayer layer) {
        return layer.activity;
    }

    public static SlideToggleView getSlideToggleView(ControlLayer layer) {
        return layer.slideToggleView;
    }

    /**
     * 初始化弹幕View
     */
    public static final void initLandscapeBarrageViews(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        layer.barrageIcon = layer.containerView.findViewById(ResourceIds.ViewIds.barrage_switch_landscape);
        layer.barrageNumView = layer.containerView.findViewById(ResourceIds.ViewIds.barrage_num_landscape);
        layer.barrageInput = layer.containerView.findViewById(ResourceIds.ViewIds.barrage_input_landscape);

        layer.barrageInputWrapper = new ViewWrapper(layer.barrageInput);
        // Width is measured right after lookup, so barrage_input_landscape must already be in
        // containerView's hierarchy or findViewById returns null.
        layer.barrageInputWidth = layer.measureViewWidth(layer.barrageInput);
    }

    /**
     * 显示清晰度面板
     */
    public static final void showSelectionPanel(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        // hideView runs before currentView is reassigned, so it acts on the outgoing panel.
        layer.hideView();
        // videoMode 0 and 1 count as landscape, and any higher value as portrait. The same flag
        // drives the panel layout and its toggle animation.
        boolean isLandscape = layer.videoMode <= 1;
        layer.currentView = new SelectionView(layer.activity, layer, isLandscape);
        ViewUtils.addFullView(layer.containerView, layer.currentView);
        layer.animateViewToggle(layer.currentView, isLandscape);
        // 隐藏控制面板
        layer.hide();
    }

    public static void dispatchOpenWebForVerifyPhone(Context context) {
        openWebForVerifyPhone(context);
    }

    /**
     * Returns the value it stores, so callers can use the assignment inline.
     */
    public static boolean setCastingStatus(ControlLayer layer, boolean isCasting) {
        layer.isCasting = isCasting;
        return isCasting;
    }

    // 注册状态观察者
    private void registerObservers() {
        VodPlayerState.getMoonbox().observe("KEY_IS_FULLSCREEN", fullScreenObserver);
        VodPlayerState.getMoonbox().observe("KEY_VIDEO_MODE", videoModeObserver);
        VodPlayerState.getMoonbox().observe("KEY_PLAY_TICK", playTickObserver);
        VodPlayerState.getMoonbox().observe("KEY_PLAYER_STATUS", playerStatusObserver);
        VodPlayerState.getMoonbox().observe("KEY_IS_AD_RUNNING", adRunningObserver);
        VodPlayerState.getMoonbox().observe("KEY_IS_MID_AD_COUNT_DOWN", midAdCountDownObserver);
        VodPlayerState.getMoonbox().observe("KEY_CAST_STATUE", castStatusObserver);
        VodPlayerState.getMoonbox().observe("KEY_IS_REMIND_VIEW_SHOW", remindViewObserver);
    }

    /**
     * 显示设置面板
     */
    public static final void showSettingPanel(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();

        // Same landscape rule as the selection panel: videoMode 0 or 1.
        boolean isLandscape = layer.videoMode <= 1;
        SettingPanelView view = new SettingPanelView(layer.activity, layer, isLandscape);
        layer.currentView = view;
        ViewUtils.addFullView(layer.containerView, view);
        layer.animateViewToggle(layer.currentView, isLandscape);
        // The float ad is requested only after the panel is added to the container.
        view.requestFloatAd();
        // 隐藏控制面板
        layer.hide();
    }

    @WithTryCatchRuntime
    private void onBrightnessSlide(float percent) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onBrightnessSlideStaticPart, this, this, BoxingUtils.boxFloat(percent));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.boxFloat(percent), joinPoint};
        aspect.excuteWithTryCatch(new OnBrightnessSlideClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onVideoStartBuffer(int type) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onVideoStartBufferStaticPart, this, this, BoxingUtils.boxInt(type));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.boxInt(type), joinPoint};
        aspect.excuteWithTryCatch(new OnVideoStartBufferClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onVolumeSlide(float percent, boolean fromUser) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(onVolumeSlideStaticPart, this, this, BoxingUtils.boxFloat(percent), BoxingUtils.boxBoolean(fromUser));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.boxFloat(percent), BoxingUtils.boxBoolean(fromUser), joinPoint};
        aspect.excuteWithTryCatch(new OnVolumeSlideClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private static void openWebForVerifyPhone(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(openWebForVerifyPhoneStaticPart, null, null, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, joinPoint};
            aspect.excuteWithTryCatch(new OpenWebForVerifyPhoneClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchLockScreen(ControlLayer layer) {
        layer.lockScreen();
    }

    public static View getBottomView2(ControlLayer layer) {
        return layer.bottomView2;
    }

    /**
     * 无前贴广告时提示一次
     */
    public static final void showNoPreAdToast(ControlLayer layer, JoinPoint joinPoint) throws Throwable {
        if (!layer.noPreAdToastShown) {
            // playStartInfo must be non-null here, while mAuthEntity may be null, which skips the
            // toast.
            PlayAuthEntity mAuthEntity = layer.playStartInfo.mAuthEntity;
            boolean noPreAd = VodPlayerState.getMoonbox().getBoolean("KEY_NO_PRE_AD", false);
            if (mAuthEntity != null && noPreAd && !layer.playStartInfo.mIsInJustLook) {
                layer.hide();
                new DropToast(layer.activity).show(mAuthEntity.auth_info, 1, null);
            }
            // The flag is set even when the toast was not shown, so this check happens only once
            // per layer whatever the outcome.
            layer.noPreAdToastShown = true;
        }
    }

    @WithTryCatchRuntime
    private void playOrPause() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(playOrPauseStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayOrPauseClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchPlayOrPause(ControlLayer layer) {
        layer.playOrPause();
    }

    public static boolean isHideOnRemind(ControlLayer layer) {
        return layer.hideOnRemind;
    }
}
