package com.rallerel.oversea.play.vod.player.layer.control;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import boxing.BoxingUtils;
import com.rallerel.oversea.play.vod.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.vod.player.layer.BaseLayer;
import com.rallerel.oversea.play.vod.views.DoubleTapSeekView;
import com.rallerel.oversea.play.vod.views.ExecuteNotifyView;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;
import com.rallerel.oversea.play.vod.views.SkipAdNotifyView;
import com.rallerel.oversea.play.vod.views.SlideToggleView;
import com.rallerel.oversea.play.vod.views.SubtitleView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import app.res.ResourceIds;
import app.util7.AnimUtils;
import app.util7.ScreenUtil;
import vod.PlaySettings;
import app.vod.VodMessage;

/**
 * Control layer of the VOD player. It binds the controller widgets from containerView and shows
 * one overlay panel at a time in currentView. It also implements FragmentRemover for the
 * full-screen download list.
 */
public class ControlLayer extends BaseLayer implements ControlLayerViewController, FullScreenDownloadListFragment.FragmentRemover {
    // Join point static parts, one per method woven with @WithTryCatchRuntime.
    public static JoinPoint.StaticPart showFloatShadowStaticPart;
    public static JoinPoint.StaticPart showSettingPanelViewStaticPart;
    public static JoinPoint.StaticPart showSubtitleViewStaticPart;
    public static JoinPoint.StaticPart showSelectionViewStaticPart;
    public static JoinPoint.StaticPart showBarrageReportViewStaticPart;
    public static JoinPoint.StaticPart showNotifyViewStaticPart;
    public static JoinPoint.StaticPart showDefinitionViewStaticPart;
    public static JoinPoint.StaticPart showDoubleTapSeekViewStaticPart;
    public static JoinPoint.StaticPart showSpeedRenderWarningStaticPart;
    public static JoinPoint.StaticPart showHdrIntroduceViewStaticPart;
    public static JoinPoint.StaticPart refreshControlWidgetsVisibilityStaticPart;
    public static JoinPoint.StaticPart showOrHideJustLookStaticPart;
    public static JoinPoint.StaticPart showVipDownloadDialogStaticPart;
    public static JoinPoint.StaticPart showPaySpeedDialogStaticPart;
    public static JoinPoint.StaticPart showFullScreenDownloadFragmentStaticPart;
    public static JoinPoint.StaticPart refreshControlWidgetsLocationStaticPart;
    public static JoinPoint.StaticPart showOfflineToastViewStaticPart;
    public static JoinPoint.StaticPart showSkipAdNoticeStaticPart;
    public static JoinPoint.StaticPart showSkipAdNotifyViewStaticPart;
    public static JoinPoint.StaticPart toggleControlVisibleStaticPart;
    public static JoinPoint.StaticPart setPositionAndDurationStaticPart;
    public static JoinPoint.StaticPart showSeekPreviewWindowStaticPart;
    public static JoinPoint.StaticPart setAutoDisappearStaticPart;
    public static JoinPoint.StaticPart refreshCaptionVisibilityStaticPart;
    public static JoinPoint.StaticPart setNoNetOfflineSelectionListStaticPart;
    public static JoinPoint.StaticPart toggleBarrageSwitchStaticPart;
    public static JoinPoint.StaticPart shoHDRDropToastStaticPart;
    public static JoinPoint.StaticPart refreshDefinitionTextStaticPart;
    public PlayerSeekBar fullSeekBar;
    public TextView positionDurationText;
    public PlayIconAnimView bufferIconAnim;
    /**
     * Read by initViews to set the barrage's initial visibility.
     */
    public boolean barrageEnabled;
    public ImageView barrageButton;
    public View bottomPanel2;
    public PlayerSeekBar seekBar;
    public TextView infoText;
    public TextView subtitleText;
    public PlayIconAnimView bottomPlayButton;
    public ImageView leftIconImage;
    public ImageView backButton;
    public TextView speedText;
    public TextView definitionText;
    public TextView centerText;
    public View multiSourceIcon;
    public View lockView;
    public View bottomView;
    public boolean isDragging;
    public boolean barrageEnabled2;
    public DoubleTapSeekView doubleTapSeekView;
    public boolean isPaused;
    public ViewGroup containerView;
    public Activity activity;
    public int itemCount;
    public FrameLayout animContainer;
    public View currentView;
    public View baseView;
    public View extraView;
    public Handler handler;
    public View bottomPanel;
    public View bottomBarView;
    public ImageView backIcon;
    public TextView titleText;
    public TextView captionTextView;
    public View topRightOperationView;
    public ImageView dlnaView;
    public ImageView barrageImageView;
    public SlideToggleView slideToggleView;
    public View bottomView2;
    public View portraitControlView;
    /**
     * Starts at -1, which is below any list index, rather than at 0.
     */
    public int currentIndex = -1;
    public boolean noSourceAvailable = false;

    /**
     * Needs activity and containerView set beforehand. Every widget is looked up by id from
     * containerView. doubleTapSeekView is used at once, so the layout must contain
     * view_double_tap_seek or this throws.
     */
    private void initViews() {
        // baseView is a new detached View made from the activity, not a view from the layout.
        baseView = new View(activity);
        backIcon = containerView.findViewById(ResourceIds.ViewIds.iv_player_back);
        titleText = containerView.findViewById(ResourceIds.ViewIds.tv_player_title);
        captionTextView = containerView.findViewById(ResourceIds.ViewIds.tv_player_caption);
        dlnaView = containerView.findViewById(ResourceIds.ViewIds.iv_player_dlna);
        barrageImageView = containerView.findViewById(ResourceIds.ViewIds.iv_player_tv_more);
        slideToggleView = containerView.findViewById(ResourceIds.ViewIds.view_slide_unlock);
        bottomPanel = containerView.findViewById(ResourceIds.ViewIds.layer_control_view_expect_back);
        bottomBarView = containerView.findViewById(ResourceIds.ViewIds.cl_controller_view);
        topRightOperationView = containerView.findViewById(ResourceIds.ViewIds.layer_top_right_operation);
        portraitControlView = containerView.findViewById(ResourceIds.ViewIds.view_control_portrait);
        fullSeekBar = containerView.findViewById(ResourceIds.ViewIds.seek_bar_player_full_screen);
        bufferIconAnim = containerView.findViewById(ResourceIds.ViewIds.iv_player_play_portrait);
        barrageButton = containerView.findViewById(ResourceIds.ViewIds.iv_player_full_screen_portrait);
        positionDurationText = containerView.findViewById(ResourceIds.ViewIds.tv_player_position_portrait);
        bottomPanel2 = containerView.findViewById(ResourceIds.ViewIds.view_control_landscape);
        seekBar = containerView.findViewById(ResourceIds.ViewIds.seek_bar_player_landscape);
        infoText = containerView.findViewById(ResourceIds.ViewIds.tv_player_duration_landscape);
        bottomPlayButton = containerView.findViewById(ResourceIds.ViewIds.iv_player_play_landscape);
        leftIconImage = containerView.findViewById(ResourceIds.ViewIds.iv_player_next_landscape);
        backButton = containerView.findViewById(ResourceIds.ViewIds.iv_player_lock_landscape);
        speedText = containerView.findViewById(ResourceIds.ViewIds.tv_player_speed_landscape);
        definitionText = containerView.findViewById(ResourceIds.ViewIds.tv_player_definition_landscape);
        centerText = containerView.findViewById(ResourceIds.ViewIds.tv_player_episode_landscape);
        multiSourceIcon = containerView.findViewById(ResourceIds.ViewIds.view_player_episode_landscape);
        lockView = containerView.findViewById(ResourceIds.ViewIds.view_player_definition_landscape);
        subtitleText = containerView.findViewById(ResourceIds.ViewIds.tv_player_position_landscape);
        extraView = containerView.findViewById(ResourceIds.ViewIds.view_show_bg);
        bottomView2 = containerView.findViewById(ResourceIds.ViewIds.view_lock_bg_bottom);
        //double tap seek view
        doubleTapSeekView = containerView.findViewById(ResourceIds.ViewIds.view_double_tap_seek);
        // Runs each time the double tap seek view dismisses. It hides the view, reports the seek,
        // resumes playback if needed and schedules the controls to hide.
        doubleTapSeekView.setDismissListener(new DoubleTapSeekView.DismissListener() {
            @Override
            public void onDismiss(int seekTime) {
                getDoubleTapSeekView(ControlLayer.this).setVisibility(View.GONE);
                // seekTime travels as the int argument of the DOUBLE_TAP_SEEK message.
                getEventDispatcher(ControlLayer.this).dispatch(
                        (VodMessage) BeaconBuilder.newBuilder(VodMessage.class, "DOUBLE_TAP_SEEK")
                                .withIntArg(seekTime)
                                .build());
                // The seek message is dispatched before the play click, so playback resumes after
                // the seek request.
                if (!isEffectiveState()) {
                    // 暂停状态，快进成功，需要同时让视频恢复播放
                    getEventDispatcher(ControlLayer.this).dispatch((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PLAY"));
                }
                // The controls hide 5000 ms later, whether or not playback was resumed.
                postHideDelayed(5000);
            }
        });
        animContainer = containerView.findViewById(ResourceIds.ViewIds.ad_seek_container);
        bottomView = containerView.findViewById(ResourceIds.ViewIds.view_top_guide);
        // initBarrage runs first so that updateBarrageVisible acts on initialised barrage widgets.
        // barrageEnabled is read as it stands now, which is false unless it was set before this
        // call.
        initBarrage();
        updateBarrageVisible(barrageEnabled);
    }

    /**
     * Replaces any open panel with a SkipAdNotifyView spanning the container. The panel is
     * animated in, a delayed handler message is queued, and the controller widgets are hidden.
     */
    public static final void showSkipAdView(ControlLayer controlLayer,
                                            JoinPoint joinPoint) {
        // The previous panel is cleared first, so currentView only ever holds the panel added
        // below.
        controlLayer.hideView();
        // currentView is assigned in the same expression, so later code that works on currentView
        // reaches this panel.
        SkipAdNotifyView view = (SkipAdNotifyView) (controlLayer.currentView = new SkipAdNotifyView(controlLayer.activity, controlLayer));
        ViewUtils.addFullView(controlLayer.containerView, view);
        // The animation starts one full screen height away and ends at 0, so the panel begins
        // outside the visible area.
        Animation animation = AnimUtils.translateAnimation(0, 0,
                ScreenUtil.getScreenHeight(controlLayer.activity), 0, null);
        controlLayer.currentView.startAnimation(animation);
        // Posts message 16 after 5 * 1000 = 5000 ms. Nothing is removed first, so repeated calls
        // each queue another message 16.
        controlLayer.handler.sendEmptyMessageDelayed(16, 5 * 1000);
        // The controller widgets are hidden after the panel is attached, so the panel is not drawn
        // under visible controls.
        controlLayer.hide();
    }

    /**
     * Static bridges like this let code outside the class reach the private methods. The aspect
     * wrapping of the target still applies, because the call goes through the private method.
     */
    public static void callShowSelectionView(ControlLayer controlLayer) {
        controlLayer.showSelectionView();
    }

    /**
     * Passes on any Throwable from updateSeekBar unchanged.
     */
    public static void callUpdateSeekBar(ControlLayer controlLayer) throws Throwable {
        controlLayer.updateSeekBar();
    }

    @WithTryCatchRuntime
    private void refreshCaptionVisibility() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshCaptionVisibilityStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new RefreshCaptionVisibilityClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * This variant declares no checked exception. Any Throwable from the aspect goes through
     * rethrow and is thrown, so the catch branch always ends the method and callers need no throws
     * clause.
     */
    @WithTryCatchRuntime
    private void refreshControlWidgetsLocation() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshControlWidgetsLocationStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshControlWidgetsLocationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void refreshControlWidgetsVisibility() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshControlWidgetsVisibilityStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new RefreshControlWidgetsVisibilityClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void refreshDefinitionText(PlayAuthRouterEntity authRouterEntity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(refreshDefinitionTextStaticPart, this, this, authRouterEntity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, authRouterEntity, joinPoint};
            aspect.excuteWithTryCatch(new RefreshDefinitionTextClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards the flag as given. Both true and false reach setTouchDisabled.
     */
    public static void callSetTouchDisabled(ControlLayer controlLayer, boolean isTouchDisabled) {
        controlLayer.setTouchDisabled(isTouchDisabled);
    }

    /**
     * The target runs through the aspect and declares Throwable, so this bridge does too.
     */
    public static void callSetPositionAndDuration(ControlLayer controlLayer) throws Throwable {
        controlLayer.setPositionAndDuration();
    }

    public static final void showPlayLagNotice(ControlLayer controlLayer, JoinPoint joinPoint) throws Throwable {
        // The lag notice is shown only above normal speed. For example, 1.5 passes, while 1.0 or
        // 0.75 return here.
        if (PlaySettings.getInstance().getNumber("KEY_PLAY_SPEED") <= 1.0) {
            return;
        }
        // A lower speed of 0 shows nothing. Any other value is offered as the speed to switch to.
        float lowerSpeed = SpeedDataHelper.findLowerSpeed();
        if (lowerSpeed != 0.0F) {
            // The same lowerSpeed feeds both the tip text and the notify view. The notice
            // dismisses itself after 5000 ms.
            controlLayer.showNotifyView(controlLayer.createPlayLagNotifyView(SpeedTipsHelper.getLagTips(controlLayer.activity, lowerSpeed),
                    controlLayer.activity.getResources().getString(ResourceIds.StringIds.layout_player_bottom_sheet_view_change), true,
                    lowerSpeed), true, 5000L);
        }
    }

    @WithTryCatchRuntime
    private void setAutoDisappear(boolean isPaused) throws Throwable {
        // The boolean is boxed twice, once for the join point and once for the closure arguments.
        // Both must carry the same value.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setAutoDisappearStaticPart, this, this, BoxingUtils.booleanObject(isPaused));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.booleanObject(isPaused), joinPoint};
        aspect.excuteWithTryCatch(new SetAutoDisappearClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void setNoNetOfflineSelectionList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setNoNetOfflineSelectionListStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new SetNoNetOfflineSelectionListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reached from outside through callSetPositionAndDuration. It declares Throwable, so that
     * bridge must pass it on.
     */
    @WithTryCatchRuntime
    private void setPositionAndDuration() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setPositionAndDurationStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new SetPositionAndDurationClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void shoHDRDropToast(PlayAuthEntity.AuthInfo authInfo) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(shoHDRDropToastStaticPart, this, this, authInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, authInfo, joinPoint};
            aspect.excuteWithTryCatch(new ShoHDRDropToastClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showBarrageReportView(String text) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showBarrageReportViewStaticPart, this, this, text);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, joinPoint};
            aspect.excuteWithTryCatch(new ShowBarrageReportViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showDefinitionView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showDefinitionViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowDefinitionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Both floats are boxed, and the join point and closure array list them in the same order,
     * position before duration.
     */
    @WithTryCatchRuntime
    private void showDoubleTapSeekView(float position, float duration) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(showDoubleTapSeekViewStaticPart, this, this, BoxingUtils.floatObject(position), BoxingUtils.floatObject(duration));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.floatObject(position), BoxingUtils.floatObject(duration), joinPoint};
        aspect.excuteWithTryCatch(new ShowDoubleTapSeekViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showFloatShadow(boolean show) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showFloatShadowStaticPart, this, this, BoxingUtils.booleanObject(show));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, BoxingUtils.booleanObject(show), joinPoint};
        aspect.excuteWithTryCatch(new ShowFloatShadowClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showFullScreenDownloadFragment() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showFullScreenDownloadFragmentStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowFullScreenDownloadFragmentClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showHdrIntroduceView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showHdrIntroduceViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowHdrIntroduceViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showNotifyView(ExecuteNotifyView executeNotifyView, boolean autoDismiss, long delayMillis) throws Throwable {
        // With three arguments the join point takes them as an Object array, in the same order as
        // the closure array that follows.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(showNotifyViewStaticPart, this, this, new Object[]{executeNotifyView, BoxingUtils.booleanObject(autoDismiss), BoxingUtils.longObject(delayMillis)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, executeNotifyView, BoxingUtils.booleanObject(autoDismiss), BoxingUtils.longObject(delayMillis), joinPoint};
        aspect.excuteWithTryCatch(new ShowNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showOfflineToastView(String title) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showOfflineToastViewStaticPart, this, this, title);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, title, joinPoint};
            aspect.excuteWithTryCatch(new ShowOfflineToastViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showOrHideJustLook() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showOrHideJustLookStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowOrHideJustLookClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showPaySpeedDialog(String description) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showPaySpeedDialogStaticPart, this, this, description);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, description, joinPoint};
            aspect.excuteWithTryCatch(new ShowPaySpeedDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showSeekPreviewWindow() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSeekPreviewWindowStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Reached from outside through callShowSelectionView. It declares no checked exception, so
     * that bridge needs none.
     */
    @WithTryCatchRuntime
    private void showSelectionView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSelectionViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSelectionViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showSettingPanelView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSettingPanelViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSettingPanelViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotice() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSkipAdNoticeStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSkipAdNoticeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showSkipAdNotifyView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSkipAdNotifyViewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowSkipAdNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showSpeedRenderWarning() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSpeedRenderWarningStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowSpeedRenderWarningClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showSubtitleView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showSubtitleViewStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSubtitleViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showVipDownloadDialog(String url) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showVipDownloadDialogStaticPart, this, this, url);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, url, joinPoint};
        aspect.excuteWithTryCatch(new ShowVipDownloadDialogClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Exposes noSourceAvailable, which starts false, to code outside the class.
     */
    public static boolean isNoSourceAvailable(ControlLayer controlLayer) {
        return controlLayer.noSourceAvailable;
    }

    /**
     * Passes on any Throwable from hideOfflineToastView unchanged.
     */
    public static void callHideOfflineToastView(ControlLayer controlLayer) throws Throwable {
        controlLayer.hideOfflineToastView();
    }

    /**
     * Replaces any open panel with a SubtitleView. isHot is true when itemCount is 1 or less (0
     * included) and false from 2 up. For example, itemCount 3 gives false. The same flag goes to
     * both the view and animateViewToggle.
     */
    public static final void applySubtitleView(ControlLayer controlLayer,
                                               JoinPoint joinPoint) {
        controlLayer.hideView();
        int itemCount = controlLayer.itemCount;
        boolean isHot = true;
        // A count of exactly 1 still counts as hot. Only counts above 1 clear the flag.
        if (itemCount > 1) {
            isHot = false;
        }
        SubtitleView view = (SubtitleView) (controlLayer.currentView = new SubtitleView(controlLayer.activity, controlLayer, isHot));
        ViewUtils.addFullView(controlLayer.containerView, view);
        // The animation runs on currentView, which is the panel just added above.
        controlLayer.animateViewToggle(controlLayer.currentView, isHot);
        // The controls are hidden last, after the panel is attached and animating.
        controlLayer.hide();
    }

    @WithTryCatchRuntime
    private void toggleBarrageSwitch() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(toggleBarrageSwitchStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ToggleBarrageSwitchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void toggleControlVisible() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(toggleControlVisibleStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ToggleControlVisibleClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static void callShowDefinitionView(ControlLayer controlLayer) {
        controlLayer.showDefinitionView();
    }

    /**
     * Exposes barrageEnabled2 as stored. This is a separate field from barrageEnabled, which
     * initViews uses.
     */
    public static boolean isBarrageEnabled2(ControlLayer controlLayer) {
        return controlLayer.barrageEnabled2;
    }
}
