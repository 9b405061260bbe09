package com.rallerel.oversea.play.player.layer.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.views.DoubleTapSeekView;
import com.rallerel.oversea.play.views.PlayIconAnimView;
import com.rallerel.oversea.play.views.PlayerToastView;
import com.rallerel.oversea.play.views.SeekPreviewWindow;
import com.rallerel.oversea.play.views.SelectionView;
import com.rallerel.oversea.play.views.SlideToggleView;
import com.rallerel.oversea.play.views.ViewWrapper;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.rallerel.imgo.util.AnimationUtils2;
import app.util.ScreenUtils;
import shared.app.module.play.PlaybackEvent;
import shared.app.module.play.PlayerConfigManager;
import shared.app.module.play.R;
import app.player.control.bridge.ControlViewVisibility;
import shared.app.module.play.player.layer.control.GetMaxVolumeClosure;
import shared.app.module.play.player.layer.control.GetVipCommonAlertDialogClosure;
import shared.app.module.play.player.layer.control.GotoPayClosure;
import shared.app.module.play.player.layer.control.HandleBarrageInputClickClosure;
import shared.app.module.play.player.layer.control.HandleNotifyViewClosure;
import shared.app.module.play.player.layer.control.HdrBrightnessHighClosure;
import shared.app.module.play.player.layer.control.HideFloatShadowClosure;
import shared.app.module.play.player.layer.control.HideNotifyViewClosure;
import shared.app.module.play.player.layer.control.HideOfflineToastViewClosure;
import shared.app.module.play.player.layer.control.HideSeekPreviewWindowClosure;
import shared.app.module.play.player.layer.control.InitBarrageClosure;
import shared.app.module.play.player.layer.control.LockScreenClosure;
import download.observer.BusEvent;
import download.observer.TaskObservable;
import crossbow.store.ValueObserver;

/**
 * Player control layer: it shows and hides the control panels, overlays (seek preview, selection,
 * toast), the VIP dialog and barrage views, and it follows player state through
 * PlayerConfigManager observers.
 */
public class ControlLayer extends BaseLayer implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener {
    // Join point descriptors of the methods wrapped by LibTryCatchRuntimeAspect.
    private static final JoinPoint.StaticPart hideNotifyViewJoinPoint = null;
    private static final JoinPoint.StaticPart handleNotifyViewJoinPoint = null;
    private static final JoinPoint.StaticPart getVipCommonAlertDialogJoinPoint = null;
    private static final JoinPoint.StaticPart hideOfflineToastViewJoinPoint = null;
    private static final JoinPoint.StaticPart gotoPayJoinPoint = null;
    private static final JoinPoint.StaticPart getMaxVolumeJoinPoint = null;
    private static final JoinPoint.StaticPart hdrBrightnessHighJoinPoint = null;
    private static final JoinPoint.StaticPart hideSeekPreviewWindowJoinPoint = null;
    private static final JoinPoint.StaticPart initBarrageJoinPoint = null;
    private static final JoinPoint.StaticPart handleBarrageInputClickJoinPoint = null;
    private static final JoinPoint.StaticPart hideFloatShadowJoinPoint = null;
    private static final JoinPoint.StaticPart lockScreenJoinPoint = null;
    private PlayerSeekBar seekBar;
    private TaskObservable<PlaybackEvent> eventBus;
    private DoubleTapSeekView doubleTapSeekView;
    private ImageView barrageIcon;
    public boolean isFullScreen;
    private int playState;
    private View bottomPanel;
    private int barrageInputWidth;
    private TextView barrageNumView;
    private boolean isControlShown;
    public boolean isPlayingState;
    public boolean buffering;
    public boolean controlFlag;
    public long lastTickTime;
    public boolean layerFlag;
    private ViewGroup rootView;
    private boolean isAutoHideEnabled;
    private Activity activity;
    private SeekPreviewWindow seekPreviewWindow;
    private boolean controlShownBeforeSeek;
    private PreviewWindowHelper previewWindowHelper;
    private PlayerToastView toastView;
    private View currentOverlay;
    private TextView statusText;
    private PlayIconAnimView playIconView;
    private View contentView;
    public View loadingView;
    private boolean adPlaying;
    private FrameLayout animationContainer;
    private Handler handler;
    private TextView barrageCountText;
    private boolean casting;
    private ViewWrapper barrageInputWrapper;
    private View centerControls;
    private CommonPlayVipDialog vipDialog;
    private ImageView adView;
    private ImageView sideIcon;
    private boolean adLocked;
    private SlideToggleView slideToggle;
    private boolean isControlsLocked;
    private View bottomPanel2;
    private View bottomControlView;
    /**
     * -1 until an index is assigned.
     */
    public int currentIndex = -1;
    private ValueObserver<Boolean> fullScreenObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isFull) {
            ControlLayer.this.isFullScreen = isFull;
        }
    };
    /**
     * The seek bar is hidden whenever the layer reports locked after this update. It is not made
     * visible again here.
     */
    private ValueObserver<Boolean> adRunningObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isRunning) {
            ControlLayer.setLocked2(ControlLayer.this, isRunning);
            if (ControlLayer.isLocked(ControlLayer.this)) {
                ControlLayer.getSeekBar(ControlLayer.this).setVisibility(View.GONE);
            }
        }
    };
    private ValueObserver<Boolean> midAdCountDownObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isCountDown) {
            ControlLayer.setMidAdCountDown(ControlLayer.this, isCountDown);
        }
    };
    /**
     * The mode is stored before the refresh, so refreshControls reads the new value.
     */
    private ValueObserver<Integer> videoModeObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer videoMode) {
            ControlLayer.setVideoMode(ControlLayer.this, videoMode);
            ControlLayer.refreshControls(ControlLayer.this);
        }
    };
    /**
     * A null status is ignored. Any non-zero status passes true to setLocked. Only 200 sets
     * casting.
     */
    private ValueObserver<Integer> castStatusObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer castStatus) {
            if (castStatus != null) {
                ControlLayer.setLocked(ControlLayer.this, castStatus.intValue() != 0);
                ControlLayer.setCasting(ControlLayer.this, castStatus.intValue() == 200);
            }
        }
    };

    @WithTryCatchRuntime
    private int getMaxVolume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getMaxVolumeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The aspect returns Object, so the int result is unboxed here.
            return Conversions.intValue(aspect.excuteWithTryCatch(new GetMaxVolumeClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private CommonPlayVipDialog getVipCommonAlertDialog() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getVipCommonAlertDialogJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // This may be null. showVipDialogBody checks for that before using the dialog.
            return (CommonPlayVipDialog) aspect.excuteWithTryCatch(new GetVipCommonAlertDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void gotoPay(String url, int type, PlayAuthEntity.AuthInfo.PayInfo.Info.Component.Action action, boolean flag) {
        try {
            // Primitive arguments are boxed twice: once for the join point and again in the same
            // order for the closure's args array.
            JoinPoint joinPoint = Factory.makeJP(gotoPayJoinPoint, this, this, new Object[]{url, Conversions.intObject(type), action, Conversions.booleanObject(flag)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, url, Conversions.intObject(type), action, Conversions.booleanObject(flag), joinPoint};
            aspect.excuteWithTryCatch(new GotoPayClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The static accessors below let other classes reach private members of a given layer
     * instance.
     */
    public static DoubleTapSeekView getDoubleTapSeekView(ControlLayer controlLayer) {
        return controlLayer.doubleTapSeekView;
    }

    public static void applyDefinitionText(ControlLayer controlLayer, PlayAuthRouterEntity router) {
        controlLayer.refreshDefinitionText(router);
    }

    /**
     * Detaches the overlay, notifies listeners, then stops any animation on the container.
     */
    public static final void clearPlayerAnimationBody(ControlLayer layer, JoinPoint joinPoint) {
        ViewUtils.removeViewSafely(layer.rootView, layer.currentOverlay);
        layer.eventBus.send(BusEvent.of(PlaybackEvent.class, "VOD_CLEAR_PLAYER_ANIMATION"));
        layer.animationContainer.clearAnimation();
    }

    /**
     * A null or empty message does nothing. Otherwise the previous toast view is replaced rather
     * than stacked.
     */
    public static final void showToastBody(ControlLayer layer, String message, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(message)) {
            // Cancel the pending message 18 first. That way only one is ever queued, and it fires
            // 3000 ms after the latest toast.
            layer.handler.removeMessages(18);
            ViewUtils.removeViewSafely(layer.rootView, layer.toastView);
            PlayerToastView view = layer.toastView = new PlayerToastView(layer.activity, message);
            ViewUtils.addFullView(layer.rootView, view);
            // Slides in vertically from one full screen height below its place up to its final
            // position.
            layer.toastView.startAnimation(AnimationUtils2.translate(0.0F, 0.0F, ScreenUtils.getScreenHeight(layer.activity), 0.0F, null));
            layer.handler.sendEmptyMessageDelayed(18, 3000L);
        }
    }

    @WithTryCatchRuntime
    private void handleBarrageInputClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(handleBarrageInputClickJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HandleBarrageInputClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void handleNotifyView(int state, View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(handleNotifyViewJoinPoint, this, this, Conversions.intObject(state), view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(state), view, joinPoint};
            aspect.excuteWithTryCatch(new HandleNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void hdrBrightnessHigh() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hdrBrightnessHighJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HdrBrightnessHighClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void hideFloatShadow(boolean hide) {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideFloatShadowJoinPoint, this, this, Conversions.booleanObject(hide));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(hide), joinPoint};
            aspect.excuteWithTryCatch(new HideFloatShadowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void hideNotifyView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideNotifyViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void hideOfflineToastView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideOfflineToastViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideOfflineToastViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void hideSeekPreviewWindow() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideSeekPreviewWindowJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static TaskObservable getEventSender(ControlLayer controlLayer) {
        return controlLayer.eventBus;
    }

    public static String getVipJumpUrl(ControlLayer controlLayer) {
        return controlLayer.getHdrVipJumpUrl();
    }

    /**
     * The just-look event is sent only when no current overlay is attached to rootView and
     * adLocked is false.
     */
    public static final void showJustLookIfNeededBody(ControlLayer layer, JoinPoint joinPoint) {
        if (!ViewUtils.containsView(layer.rootView, layer.currentOverlay) && !layer.adLocked) {
            layer.eventBus.send(BusEvent.of(PlaybackEvent.class, "VOD_SHOW_JUST_LOOK_VIEW"));
        }
    }

    @WithTryCatchRuntime
    private void initBarrage() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initBarrageJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitBarrageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This returns barrageCountText, the view looked up from barrage_input_landscape.
     */
    public static TextView getBarrageInputView(ControlLayer controlLayer) {
        return controlLayer.barrageCountText;
    }

    public static void toggleControls(ControlLayer controlLayer) {
        controlLayer.toggleControlVisible();
    }

    /**
     * Resets the control layout. The center controls and both bottom views are always hidden
     * first, so whichever branch runs below starts from the same base state.
     */
    public static final void restoreControlLayoutBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideFloatShadow(false);
        layer.centerControls.setVisibility(View.GONE);
        layer.bottomControlView.setVisibility(View.GONE);
        layer.bottomPanel.setVisibility(View.GONE);
        if (layer.isControlsLocked) {
            layer.isControlShown = false;
            if (!layer.isFullScreen && layer.playState != 3) {
                layer.adView.setVisibility(View.VISIBLE);
                layer.slideToggle.setVisibility(View.GONE);
                layer.bottomPanel2.setVisibility(View.GONE);
            } else {
                layer.adView.setVisibility(View.GONE);
            }
        } else if (layer.isControlShown) {
            layer.isControlShown = false;
            layer.showOrHideJustLook();
            layer.eventBus.send(BusEvent.of(PlaybackEvent.class, "AD_RESTORE_CUSTOMER"));
        }
        // This decides adView again, overriding either branch above. Since && binds tighter than
        // ||, the rule reads ((!full && playState != 3) || adPlaying || autoHide). For example,
        // full screen with adPlaying true still shows adView.
        if (!layer.isFullScreen && layer.playState != 3 || layer.adPlaying || layer.isAutoHideEnabled) {
            layer.adView.setVisibility(View.VISIBLE);
        } else {
            layer.adView.setVisibility(View.GONE);
        }
        // Every path above leaves isControlShown false, so this event is sent with false on each
        // restore.
        if (!layer.isControlShown) {
            layer.eventBus.send((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW").value(false).build());
        }
        layer.hideSeekPreviewWindow();
        layer.updateToastVisibility(1);
        layer.handleNotifyView(1, layer.loadingView);
    }

    /**
     * The field is assigned before the null check. A null result therefore also replaces any
     * earlier dialog reference, and nothing is shown.
     */
    public static final void showVipDialogBody(ControlLayer layer, String reason, JoinPoint joinPoint) {
        CommonPlayVipDialog vipCommonAlertDialog = layer.getVipCommonAlertDialog();
        layer.vipDialog = vipCommonAlertDialog;
        if (vipCommonAlertDialog == null) {
            return;
        }
        vipCommonAlertDialog.setIntroText(reason);
        layer.vipDialog.setVipActionListener(new VipOnlyDialogListener(layer));
        layer.vipDialog.show();
    }

    public static Activity getHostActivity2(ControlLayer controlLayer) {
        return controlLayer.activity;
    }

    public static SlideToggleView getSlideToggleView(ControlLayer controlLayer) {
        return controlLayer.slideToggle;
    }

    /**
     * barrageCountText holds the landscape barrage input view, and getBarrageInputView returns it.
     * Its width is measured once, here, after lookup.
     */
    public static final void initBarrageBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.barrageIcon = (ImageView) layer.rootView.findViewById(R.id.barrage_switch_landscape);
        layer.barrageNumView = (TextView) layer.rootView.findViewById(R.id.barrage_num_landscape);
        TextView view = layer.barrageCountText = (TextView) layer.rootView.findViewById(R.id.barrage_input_landscape);
        layer.barrageInputWrapper = new ViewWrapper(view);
        layer.barrageInputWidth = layer.measureViewWidth(layer.barrageCountText);
    }

    /**
     * The shown state is read before hide() and hideView() run, so it records the controls as they
     * were when seeking began.
     */
    public static final void showSeekPreviewBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.controlShownBeforeSeek = layer.isControlShown;
        layer.hide();
        layer.hideView();
        // The seek bar stays visible under the preview in full screen or when playState is 3.
        if (layer.isFullScreen || layer.playState == 3) {
            layer.seekBar.setVisibility(View.VISIBLE);
        }
        (layer.seekPreviewWindow = new SeekPreviewWindow(layer.activity)).bindHelper(layer.previewWindowHelper);
        layer.currentOverlay = layer.seekPreviewWindow;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtils.addViewWithParams(layer.rootView, layer.currentOverlay, params);
        // Auto-hide is turned off for as long as the preview is shown.
        layer.setAutoDisappear(false);
    }

    public static void launchVerifyPhone(Context context) {
        openWebForVerifyPhone(context);
    }

    /**
     * Returns the value it was given, so the caller can use the assignment inline.
     */
    public static boolean setCasting(ControlLayer controlLayer, boolean casting) {
        controlLayer.casting = casting;
        return casting;
    }

    /**
     * Each key must match the key its publisher writes. The observers are fields, so the same
     * instances stay referenced while registered.
     */
    private void registerStatusObservers() {
        PlayerConfigManager.getInstance().observe("KEY_IS_FULLSCREEN", fullScreenObserver);
        PlayerConfigManager.getInstance().observe("KEY_VIDEO_MODE", videoModeObserver);
        PlayerConfigManager.getInstance().observe("KEY_PLAY_TICK", playTickObserver);
        PlayerConfigManager.getInstance().observe("KEY_PLAYER_STATUS", playerStatusObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_AD_RUNNING", adRunningObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_MID_AD_COUNT_DOWN", midAdCountDownObserver);
        PlayerConfigManager.getInstance().observe("KEY_CAST_STATUE", castStatusObserver);
        PlayerConfigManager.getInstance().observe("KEY_IS_REMIND_VIEW_SHOW", remindViewObserver);
    }

    public static final void showSelectionViewBody(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        int mode = layer.playState;
        boolean showUpgrade = true;
        // showUpgrade stays true only for playState 1 or lower, including any negative value. The
        // same flag drives both the view and its slide animation.
        if (mode > 1) {
            showUpgrade = false;
        }
        SelectionView view = (SelectionView) (layer.currentOverlay = new SelectionView(layer.activity, layer, showUpgrade));
        ViewUtils.addFullView(layer.rootView, view);
        layer.animateViewSlide(layer.currentOverlay, showUpgrade);
        layer.hide();
    }

    @WithTryCatchRuntime
    private void lockScreen() {
        try {
            JoinPoint joinPoint = Factory.makeJP(lockScreenJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new LockScreenClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void triggerLockScreen(ControlLayer controlLayer) {
        controlLayer.lockScreen();
    }

    /**
     * This returns bottomPanel2, not bottomPanel.
     */
    public static View getBottomPanelView(ControlLayer controlLayer) {
        return controlLayer.bottomPanel2;
    }
}
