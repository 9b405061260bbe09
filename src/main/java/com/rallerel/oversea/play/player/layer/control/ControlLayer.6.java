package com.rallerel.oversea.play.player.layer.control;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import androidx.fragment.app.FragmentTransaction;
import com.rallerel.oversea.play.download.FullScreenDownloadListFragment;
import com.rallerel.oversea.play.download.PortraitDownloadListFragment;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.helper.HDRSourceHelper;
import com.rallerel.oversea.play.player.layer.BaseLayer;
import com.rallerel.oversea.play.views.CommonPlayVipDialog;
import com.rallerel.oversea.play.views.DropToast;
import com.rallerel.oversea.play.views.ExecuteNotifyView;
import com.rallerel.oversea.play.views.HDRIntroduceView;
import com.rallerel.oversea.play.views.PlayIconAnimView;
import com.rallerel.oversea.play.views.PlayerToastView;
import com.rallerel.oversea.play.views.SeekPreviewWindow;
import com.rallerel.oversea.play.views.SpeedItemView;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.lansaza.widget.PlayerSeekBar;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.common.download.entity.DownloadTask;
import app.core.common.util.AnimationUtils;
import app.util.ScreenUtils;
import com.rallerel.imgo.util.ToastUtils;
import app.core.feature.play.PlaybackEvent;
import app.core.feature.play.PlayerConfigManager;
import app.core.feature.play.R;
import app.core.feature.play.player.layer.aspect.ChangeVolumeClosure;
import app.player.control.bridge.ControlViewVisibility;
import app.core.feature.play.player.layer.aspect.ConvertPlayerVideoSubBeanClosure;
import app.core.feature.play.player.layer.aspect.CreateActionNotifyViewClosure;
import app.core.feature.play.player.layer.aspect.CreateNormalNotifyViewClosure;
import app.core.feature.play.player.layer.aspect.CreatePlayLagNotifyViewClosure;
import app.core.feature.play.player.layer.aspect.DoActionUpClosure;
import app.core.feature.play.player.layer.aspect.DynamicShowAdSeekBarContainerClosure;
import app.core.feature.play.player.layer.aspect.EndGestureClosure;
import app.core.feature.play.player.layer.aspect.FindSeekImageClosure;
import app.core.feature.play.player.layer.aspect.FindSeekPointClosure;
import app.core.feature.play.player.layer.aspect.GetCurrentPositionBySeekClosure;
import app.core.feature.play.player.layer.aspect.GetHdrVipJumpUrlClosure;
import app.player.playback.PlayerSettings;
import download.observer.BusEvent;
import download.observer.TaskObservable;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 控制器条
 */
public class ControlLayer extends BaseLayer implements ControlViewVisibility, FullScreenDownloadListFragment.DownloadListListener {

    // AspectJ join point static parts for the @WithTryCatchRuntime methods.
    private static final JoinPoint.StaticPart JP_GET_HDR_VIP_JUMP_URL = null;
    private static final JoinPoint.StaticPart JP_DYNAMIC_SHOW_AD_SEEK_BAR_CONTAINER = null;
    private static final JoinPoint.StaticPart JP_CHANGE_VOLUME = null;
    private static final JoinPoint.StaticPart JP_DO_ACTION_UP = null;
    private static final JoinPoint.StaticPart JP_END_GESTURE = null;
    private static final JoinPoint.StaticPart JP_GET_CURRENT_POSITION_BY_SEEK = null;
    private static final JoinPoint.StaticPart JP_FIND_SEEK_IMAGE = null;
    private static final JoinPoint.StaticPart JP_FIND_SEEK_POINT = null;
    private static final JoinPoint.StaticPart JP_CONVERT_PLAYER_VIDEO_SUB_BEAN = null;
    private static final JoinPoint.StaticPart JP_CREATE_NORMAL_NOTIFY_VIEW = null;
    private static final JoinPoint.StaticPart JP_CREATE_ACTION_NOTIFY_VIEW = null;
    private static final JoinPoint.StaticPart JP_CREATE_PLAY_LAG_NOTIFY_VIEW = null;
    private PlayerSeekBar seekBar;
    private TaskObservable<PlaybackEvent> eventBus;
    private PlayIconAnimView playIconView;
    public boolean isFullScreen;
    private int playState;
    public boolean isHdrVideo;
    public boolean touchHandled;
    public float startBrightness;
    public boolean volumeToastShowing;
    public boolean brightnessToastShowing;
    public float gestureStartY;
    public long lastTickTime;
    public boolean buffering;
    private ViewGroup rootView;
    private Activity activity;
    private PlayerToastView toastView;
    private View currentOverlay;
    private PlayIconAnimView lockPlayIconView;
    private View bottomBar;
    public View notifyView;
    private boolean adPlaying;
    public DropToast dropToast;
    private View overlayView;
    private Handler handler;
    private CommonPlayVipDialog vipDialog;
    private HDRSourceHelper hdrSourceHelper;
    private FullScreenDownloadListFragment downloadFragment;
    private ImageView arrowIconView;
    private boolean fullScreenDownloadShown;
    private ImageView bottomIconView;
    public boolean isTouchSeeking;
    private PlayAuthRouterEntity pendingRouterInfo;
    public int currentIndex = -1;

    /**
     * Returns the view just stored, so the assignment can be chained.
     */
    public static View setCurrentOverlay(ControlLayer layer, View view) {
        layer.currentOverlay = view;
        return view;
    }

    /**
     * Static entry point taking the layer explicitly, so it can reach private fields; the
     * joinPoint argument is not used.
     */
    public static final void handlePlayClick(ControlLayer layer, boolean clickPlay, JoinPoint joinPoint) {
        layer.hideView();
        if (clickPlay) {
            layer.eventBus.post(BusEvent.create(PlaybackEvent.class, "ACTION_CLICK_PLAY"));
        }
        // The barrage event depends only on cast status 0, not on clickPlay, so it also fires when
        // the hide was not caused by a play click.
        if (PlayerConfigManager.getInstance().getInt("KEY_CAST_STATUE") == 0) {
            layer.eventBus.post(BusEvent.create(PlaybackEvent.class, "ACTION_SHOW_BARRAGE"));
        }
    }

    /**
     * Only makes the overlay visible; flag and joinPoint are ignored.
     */
    public static final void showOverlayView(ControlLayer layer, boolean flag, JoinPoint joinPoint) {
        layer.overlayView.setVisibility(View.VISIBLE);
    }

    public static boolean isAdPlaying(ControlLayer layer) {
        return layer.adPlaying;
    }

    public static View getBottomBar(ControlLayer layer) {
        return layer.bottomBar;
    }

    /**
     * Returns the value it stored, so it can be used inline as an expression.
     */
    public static boolean setAdPlaying(ControlLayer layer, boolean adPlaying) {
        layer.adPlaying = adPlaying;
        return adPlaying;
    }

    public static void callShowOrHideJustLook(ControlLayer layer) {
        layer.showOrHideJustLook();
    }

    public static final void hideToastView(ControlLayer layer, JoinPoint joinPoint) {
        // The toast slides down by one full screen height, and only while it is attached to the
        // root.
        if (ViewUtils.containsView(layer.rootView, layer.toastView)) {
            layer.toastView.startAnimation(AnimationUtils.createTranslateAnimation(0.0F, 0.0F, 0.0F,
                    ScreenUtils.getScreenHeight(layer.activity), new ToastHideCallback(layer)));
        }
    }

    public static final void onDownloadClicked(ControlLayer layer, JoinPoint joinPoint) {
        String string = layer.activity.getString(R.string.video_can_not_download);
        PlayerInfoEntity.VideoInfo info = PlayerConfigManager.getInstance().getObject("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        if (info != null) {
            // Toast path: used when downloadable is anything but 1 or there is no tips object. The
            // server tip text replaces the default message only when it is non-empty.
            if (1 != info.downloadable || info.downloadTips == null) {
                PlayerInfoEntity.VideoInfo.DownloadTips downloadTips = info.downloadTips;
                if (downloadTips != null && !TextUtils.isEmpty(downloadTips.tips)) {
                    string = info.downloadTips.tips;
                }
                ToastUtils.show(string);
            } else {
                // Here downloadable is 1 and tips exist, so the tag picks the outcome: 9000 opens
                // the download list, 1001 offers VIP, and any other tag shows a toast.
                int tag = info.downloadTips.tag;
                if (9000 == tag) {
                    layer.showFullScreenDownloadFragment();
                    // Return early so opening the download list does not post
                    // VOD_CLEAR_PLAYER_ANIMATION; every other path posts it below.
                    return;
                } else if (1001 == tag) {
                    // With no activity the VIP dialog is skipped silently, and no toast replaces
                    // it.
                    if (layer.mActivity != null) {
                        String tips = string;
                        if (!TextUtils.isEmpty(info.downloadTips.tips)) {
                            tips = info.downloadTips.tips;
                        }
                        layer.showVipDownloadDialog(tips);
                    }
                } else {
                    String tips = string;
                    if (!TextUtils.isEmpty(info.downloadTips.tips)) {
                        tips = info.downloadTips.tips;
                    }
                    ToastUtils.show(tips);
                }
            }
        } else {
            ToastUtils.show(string);
        }
        // Posted after every outcome except the 9000 branch, including the plain toast paths.
        layer.eventBus.post((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                "VOD_CLEAR_PLAYER_ANIMATION").data(true).build());
    }

    @WithTryCatchRuntime
    private void changeVolume(int delta, boolean adjustVolume) {
        try {
            // Primitive arguments are boxed with Conversions because the join point and args array
            // hold objects.
            JoinPoint joinPoint = Factory.makeJP(JP_CHANGE_VOLUME, this, this, Conversions.intObject(delta), Conversions.booleanObject(adjustVolume));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(delta), Conversions.booleanObject(adjustVolume), joinPoint};
            aspect.excuteWithTryCatch(new ChangeVolumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever escapes the aspect is passed on through rethrow, so callers see the failure
            // instead of a default value.
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @r.e.a.d_2
    private PlayerVideoSubBean convertPlayerVideoSubBean(DownloadTask downloadTask) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CONVERT_PLAYER_VIDEO_SUB_BEAN, this, this, downloadTask);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, downloadTask, joinPoint};
            // The aspect returns Object, so the result is cast back to the declared type.
            return (PlayerVideoSubBean) aspect.excuteWithTryCatch(new ConvertPlayerVideoSubBeanClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private ExecuteNotifyView createActionNotifyView(String text, String actionText) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CREATE_ACTION_NOTIFY_VIEW, this, this, text, actionText);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, actionText, joinPoint};
            return (ExecuteNotifyView) aspect.excuteWithTryCatch(new CreateActionNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private ExecuteNotifyView createNormalNotifyView(String text, String actionText) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_CREATE_NORMAL_NOTIFY_VIEW, this, this, text, actionText);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, actionText, joinPoint};
            return (ExecuteNotifyView) aspect.excuteWithTryCatch(new CreateNormalNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private ExecuteNotifyView createPlayLagNotifyView(String text, String actionText, boolean flag, float value) {
        try {
            // Four arguments go in an explicit Object array because the makeJP overloads take at
            // most two arguments directly.
            JoinPoint joinPoint = Factory.makeJP(JP_CREATE_PLAY_LAG_NOTIFY_VIEW, this, this,
                    new Object[]{text, actionText, Conversions.booleanObject(flag), Conversions.floatObject(value)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, text, actionText, Conversions.booleanObject(flag), Conversions.floatObject(value), joinPoint};
            return (ExecuteNotifyView) aspect.excuteWithTryCatch(new CreatePlayLagNotifyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void hideNotifyViewBody(ControlLayer layer, JoinPoint joinPoint) {
        // Only an attached ExecuteNotifyView gets the hide animation; any other notify view stays
        // as it is.
        if (ViewUtils.containsView(layer.rootView, layer.notifyView)) {
            View view = layer.notifyView;
            if (view instanceof ExecuteNotifyView) {
                ((ExecuteNotifyView) view).hideViewAnimation(new FinishListener(layer));
            }
        }
    }

    public static final void showDownloadListFragment(ControlLayer layer, JoinPoint joinPoint) {
        // Without a fragment manager nothing happens, not even the report below.
        if (layer.mFragmentManager != null) {
            CategoryBean bean = PlayerConfigManager.getInstance().getObject("KEY_PLAYING_CATEGORY", new CategoryBean());
            PlayerInfoEntity.VideoInfo info = PlayerConfigManager.getInstance().getObject("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
            int videoMode = PlayerConfigManager.getInstance().getInt("KEY_VIDEO_MODE");
            int displayType = bean.displayType;
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_from_vod", true);
            bundle.putInt("extra_index", info.pageCount);
            bundle.putInt("extra_type", bean.dataType);
            bundle.putString("extra_videoid", info.videoId);
            bundle.putString("extra_clipId", info.clipId);
            bundle.putString("extra_plId", info.plId);
            // The root id and the clip id both carry info.clipId.
            bundle.putString("extra_rootid", info.clipId);
            bundle.putString("extra_play_priority", info.playPriority);
            bundle.putString("extra_fstlvlId", info.fstlvlId);
            FragmentTransaction beginTransaction = layer.mFragmentManager.beginTransaction();
            // A videoMode above 1 slides a portrait list up from the bottom and leaves the
            // controls alone. Otherwise the full-screen list slides in from the right and the
            // layer hides itself.
            if (videoMode > 1) {
                layer.downloadFragment = new PortraitDownloadListFragment();
                beginTransaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            } else {
                layer.downloadFragment = new FullScreenDownloadListFragment();
                // Record that the full-screen list is up before hiding, since only this branch
                // changes it.
                layer.fullScreenDownloadShown = true;
                layer.hide();
                beginTransaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left);
            }
            FullScreenDownloadListFragment fragment = layer.downloadFragment;
            fragment.downloadListener = layer;
            // The list is shown as a grid only when the category displayType is exactly 2.
            fragment.gridMode = displayType == 2;
            fragment.setArguments(bundle);
            beginTransaction.replace(R.id.fl_control_fragment_container, layer.downloadFragment);
            // This commit also runs after the activity saved its state instead of throwing. The
            // transaction can then be lost if the activity is recreated.
            beginTransaction.commitAllowingStateLoss();
            ReportManager.getInstance().reportCv("c_quanpinghuancun", "v_play", null);
        }
    }

    @WithTryCatchRuntime
    private void doActionUp(int action, float x, float y) {
        try {
            // Three arguments are passed as an Object array for the same reason as above.
            JoinPoint joinPoint = Factory.makeJP(JP_DO_ACTION_UP, this, this,
                    new Object[]{Conversions.intObject(action), Conversions.floatObject(x), Conversions.floatObject(y)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(action), Conversions.floatObject(x), Conversions.floatObject(y), joinPoint};
            aspect.excuteWithTryCatch(new DoActionUpClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayerSeekBar getSeekBar(ControlLayer layer) {
        return layer.seekBar;
    }

    public static void openPaySpeedDialog(ControlLayer layer, String str) {
        layer.showPaySpeedDialog(str);
    }

    public static final void resetSeekPreview(ControlLayer layer, JoinPoint joinPoint) {
        // The seek bar is hidden in full screen or when playState is 3, even if no seek preview is
        // showing.
        if (layer.isFullScreen || layer.playState == 3) {
            layer.seekBar.setVisibility(View.GONE);
        }
        // The rest runs only when the seek preview is the current overlay. It goes back to the
        // bottom bar, re-enables auto-hide and clears the touch-seek state so the next gesture
        // starts from zero.
        if (layer.currentOverlay instanceof SeekPreviewWindow) {
            layer.hideView();
            layer.currentOverlay = layer.bottomBar;
            layer.setAutoDisappear(true);
            layer.isTouchSeeking = false;
            layer.gestureStartY = 0.0f;
        }
    }

    /**
     * Order: clear the old overlay, then register and attach the HDR view, then hide the controls
     * and barrage. Setting currentOverlay before adding keeps later hideView calls aimed at this
     * view.
     */
    public static final void showHdrIntroduce(ControlLayer layer, JoinPoint joinPoint) {
        layer.hideView();
        // isHdrVideo is read here, so it must be current before this runs.
        HDRIntroduceView hdrIntroduceView = new HDRIntroduceView(layer.mActivity, layer, layer.hdrSourceHelper, layer.isHdrVideo);
        hdrIntroduceView.updateBtnTxt();
        layer.currentOverlay = hdrIntroduceView;
        ViewUtils.addFullView(layer.rootView, hdrIntroduceView);
        layer.hide();
        layer.eventBus.post(BusEvent.create(PlaybackEvent.class, "ACTION_HIDE_BARRAGE"));
        // The intro is marked as shown every time this method runs.
        PlayerSettings.markHdrIntroShown();
    }

    @WithTryCatchRuntime
    private void endGesture() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_END_GESTURE, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new EndGestureClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void dynamicShowAdSeekBarContainer() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_DYNAMIC_SHOW_AD_SEEK_BAR_CONTAINER, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new DynamicShowAdSeekBarContainerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayIconAnimView getLockPlayIconView(ControlLayer layer) {
        return layer.lockPlayIconView;
    }

    public static void dismissNotifyView(ControlLayer layer) {
        layer.hideNotifyView();
    }

    public static final void animateSpeedItem(ControlLayer layer, boolean animate, String str, JoinPoint joinPoint) {
        // With animation, the speed panel slides right by one screen width and the callback takes
        // over with str. Without it, the panel is removed at once and the pay dialog opens
        // directly.
        if (animate) {
            View view = layer.currentOverlay;
            if ((view instanceof SpeedItemView) && ViewUtils.containsView(layer.rootView, view)) {
                layer.currentOverlay.startAnimation(AnimationUtils.createTranslateAnimation(0.0F, ScreenUtils.getScreenWidth(layer.activity), 0.0F,
                        0.0F, new HideAndSwitchCallback(layer, str)));
            }
        } else {
            View view2 = layer.currentOverlay;
            if ((view2 instanceof SpeedItemView) && ViewUtils.containsView(layer.rootView, view2)) {
                layer.hideView();
                // Point currentOverlay back at the bottom bar before the dialog opens, so later
                // hide or show calls do not target the removed speed panel.
                layer.currentOverlay = layer.bottomBar;
                layer.showPaySpeedDialog(str);
            }
        }
    }

    public static final void showVipOrderDialog(ControlLayer layer, JoinPoint joinPoint) {
        Activity activity = layer.mActivity;
        // Skip the dialog when the activity is missing or finishing; a dialog cannot be shown over
        // an activity that is going away.
        if (activity != null && !activity.isFinishing()) {
            layer.vipDialog = layer.getVipCommonAlertDialog();
            CommonPlayVipDialog commonPlayVipDialog = layer.vipDialog;
            // getVipCommonAlertDialog can yield null, and vipDialog keeps that null.
            if (commonPlayVipDialog != null) {
                commonPlayVipDialog.setIntroText(layer.mActivity.getString(R.string.hdr_vip_order_txt));
                layer.vipDialog.setVipActionListener(new VipWebListener(layer));
                layer.vipDialog.show();
            }
        }
    }

    @WithTryCatchRuntime
    private int findSeekImage(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_FIND_SEEK_IMAGE, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(position), joinPoint};
            // Conversions.intValue unboxes the Object result of the aspect into the declared int.
            return Conversions.intValue(aspect.excuteWithTryCatch(new FindSeekImageClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private int findSeekPoint(int position, int duration) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_FIND_SEEK_POINT, this, this, Conversions.intObject(position), Conversions.intObject(duration));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(position), Conversions.intObject(duration), joinPoint};
            // The result is unboxed the same way; the closure decides how position and duration
            // map to the returned value.
            return Conversions.intValue(aspect.excuteWithTryCatch(new FindSeekPointClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PlayIconAnimView getPlayIconView(ControlLayer layer) {
        return layer.playIconView;
    }

    public static PlayAuthRouterEntity getPlayAuthEntity(ControlLayer layer) {
        return layer.pendingRouterInfo;
    }

    /**
     * Slide the current overlay off screen: right by the screen width when horizontal, otherwise
     * down by the screen height. The callback runs once the animation ends.
     */
    public static final void animateOverlayView(ControlLayer layer, boolean horizontal, JoinPoint joinPoint) {
        TranslateAnimation animation;
        // An overlay that is not attached to the root is left untouched, and no callback fires.
        if (ViewUtils.containsView(layer.rootView, layer.currentOverlay)) {
            ViewRestoreCallback viewRestoreCallback = new ViewRestoreCallback(layer);
            if (horizontal) {
                animation = AnimationUtils.createTranslateAnimation(0.0F, ScreenUtils.getScreenWidth(layer.activity), 0.0F,
                        0.0F, viewRestoreCallback);
            } else {
                animation = AnimationUtils.createTranslateAnimation(0.0F, 0.0F, 0.0F, ScreenUtils.getScreenHeight(layer.activity), viewRestoreCallback);
            }
            layer.currentOverlay.startAnimation(animation);
        }
    }

    public static final void showNotifyViewBody(ControlLayer layer, ExecuteNotifyView executeNotifyView, boolean autoDismiss, long delayMillis, JoinPoint joinPoint) {
        // Cancel any pending auto-dismiss (message 33) before swapping views, so a delay scheduled
        // for the previous notify view cannot hide this new one early.
        layer.handler.removeMessages(33);
        // Drop the previous notify view first, so the root holds at most one notify view and the
        // notifyView field always points at the attached one.
        ViewUtils.removeViewSafely(layer.rootView, layer.notifyView);
        layer.notifyView = executeNotifyView;
        ViewUtils.addFullView(layer.rootView, executeNotifyView);
        executeNotifyView.showViewAnimation();
        // A new dismiss is scheduled only when autoDismiss is true; otherwise the view stays until
        // hidden explicitly, because the old message was already removed above.
        if (autoDismiss) {
            layer.handler.sendEmptyMessageDelayed(33, delayMillis);
        }
    }

    @WithTryCatchRuntime
    private int getCurrentPositionBySeek(int progress) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_CURRENT_POSITION_BY_SEEK, this, this, Conversions.intObject(progress));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(progress), joinPoint};
            // The progress value is boxed on the way in and the returned position unboxed on the
            // way out.
            return Conversions.intValue(aspect.excuteWithTryCatch(new GetCurrentPositionBySeekClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private String getHdrVipJumpUrl() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_HDR_VIP_JUMP_URL, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetHdrVipJumpUrlClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
