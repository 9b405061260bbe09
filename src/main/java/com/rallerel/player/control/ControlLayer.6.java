/*
 * Runs a video player's control overlay: it shows and hides the control bars and the lock and back
 * buttons, keeps four seek bars and the time labels in step with playback, opens the barrage
 * settings and keywords dialogs, and finds where a seek target falls among timed segments. Most
 * state lives in controlData (locked, controlsVisible, isLandscape, position, duration, seek
 * progress) and is shared by every method. Delayed show and hide steps go through handler
 * messages, so calling show again restarts the hide timer. Several instance methods only build a
 * JoinPoint and hand a closure to LibTryCatchRuntimeAspect. The static methods take the layer as
 * an explicit argument and read and write its fields directly.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.barrage.ui.BarrageKeywordsDialog;
import com.rallerel.player.barrage.ui.BarrageSettingsDialog;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.AutoStopNotifyView;
import com.rallerel.player.control.view.DropToast;
import com.rallerel.player.control.view.FreeToastView;
import com.rallerel.player.control.view.OfflineToastView;
import com.rallerel.player.control.view.PackageView;
import com.rallerel.player.control.view.SeekPreviewWindow;
import com.rallerel.player.control.view.SelectionView;
import com.rallerel.player.control.view.SpeedPlayNotifyView;
import com.rallerel.player.control.view.SpeedPlayView;
import com.rallerel.player.control.view.SubtitleView;
import com.rallerel.player.control.view.portrait.PortraitSettingsPanelView;
import com.rallerel.player.dlna.googlecast.CastManager;
import com.rallerel.player.event.listener.PlayerEventListener;
import com.rallerel.player.layer.PlayerLayer2;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.PlayerSeekBar;
import com.rallerel.player.widget.PowerClockView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.bean.Screenshot;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts both as a player layer and as a player event listener, and passes itself as the callback to
 * both barrage dialogs.
 */
public class ControlLayer implements PlayerLayer2, PlayerEventListener {
    private static final String TAG = "ControlLayer";
    /**
     * Message codes posted to handler. scheduleHideDelayed sends HIDE_SEEK_TIP at once and
     * HIDE_CONTROLS after a delay, and hideBody re-posts SHOW_CONTROLS after 5000 ms while locked.
     */
    private static final int MESSAGE_HIDE_CONTROLS = 3;
    private static final int MESSAGE_HIDE_SEEK_TIP = 4;
    private static final int MESSAGE_UPDATE_STATUS = 5;
    private static final int MESSAGE_UPDATE_PROGRESS = 6;
    private static final int MESSAGE_UPDATE_SEEK = 7;
    private static final int MESSAGE_HIDE_VOLUME = 8;
    private static final int MESSAGE_SHOW_CONTROLS = 9;

    private static final int MESSAGE_HIDE_TOP_BAR = 17;
    private static final int ONE_SECOND_MS = 1000;

    public static final int MSG_HIDE_SKIP_AD = 16;

    /**
     * Static parts passed to Factory.makeJP, so that each join point records which wrapped method
     * was called and with which arguments.
     */
    private static final JoinPoint.StaticPart JP_UPDATE_SEEK_PREVIEW_WINDOW = null;
    private static final JoinPoint.StaticPart JP_SHOW_SUBTITLE_VIEW = null;
    private static final JoinPoint.StaticPart JP_FIND_SEEK_IMAGE = null;
    private static final JoinPoint.StaticPart JP_FIND_SEEK_POINT = null;
    private static final JoinPoint.StaticPart JP_IS_PLAYING = null;
    private static final JoinPoint.StaticPart JP_SHOW = null;
    private static final JoinPoint.StaticPart JP_HIDE = null;
    private static final JoinPoint.StaticPart JP_SET_POSITION_AND_DURATION = null;
    private static final JoinPoint.StaticPart JP_UPDATE_SEEK_BAR = null;
    private static final JoinPoint.StaticPart JP_OTHER_CALL = null;

    public Context context;
    public Handler handler;
    /**
     * Shared playback and UI state read and written by every body method here; fields such as
     * locked and controlsVisible decide which branch show and hide take.
     */
    public ControlData controlData;
    public RelativeLayout rootLayout;
    public BarrageConfigController playerController;

    FrameLayout baseView;
    /**
     * The full-size view currently placed over rootLayout. The subtitle panel replaces it,
     * showBody removes it, and hideBody and setTopBarVisible only show the just-look layout while
     * it is not attached.
     */
    FrameLayout currentView;

    PlayerSeekBar mainSeekBar;
    RelativeLayout bottomLayout2;
    long currentPosition = 0;
    public SpeedPlayView speedPlayView;
    SpeedPlayNotifyView speedPlayNotifyView;
    AutoStopNotifyView autoStopNotifyView;
    SeekPreviewWindow seekPreviewWindow;
    FreeToastView freeToastView;
    OfflineToastView offlineToastView;

    public PortraitSettingsPanelView portraitSettingsPanel;
    private SelectionView selectionView;
    private PackageView packageView;

    private SubtitleView subtitleView;

    public boolean fullscreenLocked;

    private ImageView backButton;
    ImageView lockButton;
    public TextView durationText;
    private PowerClockView powerClockView;

    private FrameLayout adSeekBarContainer2;
    private RelativeLayout excBackLayout;
    private RelativeLayout bottomBar;
    private LinearLayout justLookLayout;
    private LinearLayout controlPortrait;
    private LinearLayout bottomBar2;

    /**
     * Together with mainSeekBar, these four bars all get their progress and buffer values from
     * updateSeekBars and seekByFraction.
     */
    private PlayerSeekBar portraitSeekBar;
    private PlayerSeekBar landscapeSeekBar;
    private PlayerSeekBar adSeekBar;
    private TextView currentTimeText;
    private TextView durationTextBottom;
    private TextView portraitPositionText;
    private TextView landscapePositionText;

    private TextView changeSelectionText;
    private ImageView fullScreenButton;
    TextView durationView;

    /**
     * Callbacks for the share actions: a plain share, a film share, a captured screenshot, and a
     * finished screen recording given by its output file path.
     */
    public interface ShareListener {
        void onShare();

        void onFilmShare();

        void onScreenshotShare(Screenshot screenshot);

        void onScreenRecorderShare(String outputPath);
    }

    // The wrapped methods below run their bodies through the crash-catching aspect.
    @WithTryCatchRuntime
    private void updateSeekPreviewWindow(int seekProgress) {
        // Boxes the progress into the join point and the closure's argument array. Any Throwable
        // that escapes the aspect call goes through rethrow$ and is thrown again.
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_UPDATE_SEEK_PREVIEW_WINDOW, this, this,
                    Conversions.intObject(seekProgress));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(seekProgress), joinPoint};
            aspect.excuteWithTryCatch(new UpdateSeekPreviewWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns without doing anything when the context has no hosting activity. The dialog's class
     * name serves as the fragment tag, and the same tag is used both to detect an existing dialog
     * and to show the new one.
     */
    public void showBarrageSettingsDialog() {
        AppCompatActivity activity = DeviceUtil.findActivity(context);
        if (activity == null) return;
        // 检查弹窗是否已显示，避免重复弹出
        BarrageSettingsDialog currentDialog = (BarrageSettingsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageSettingsDialog");
        if (currentDialog != null) {
            return;
        }

        BarrageSettingsDialog dialog = new BarrageSettingsDialog();
        // The dialog reports back to this layer, so its callbacks run against the same
        // controlData.
        dialog.setCallback(this);
        if (!dialog.isAdded()) {
            dialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageSettingsDialog");
        }
    }

    /**
     * Looks up the dialog by the same tag used when showing it. It does nothing when there is no
     * activity or the dialog is not present.
     */
    private void dismissBarrageSettingsDialog() {
        AppCompatActivity activity = DeviceUtil.findActivity(context);
        if (activity == null) return;
        BarrageSettingsDialog dialog = (BarrageSettingsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageSettingsDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Slides a new SubtitleView in over the root layout and hides the controls.
     */
    static final void showSubtitleViewBody(ControlLayer layer, JoinPoint joinPoint) {
        // Removes the current overlay first, so that only one full-size view sits on rootLayout at
        // a time.
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        layer.subtitleView = new SubtitleView(layer.context, layer);
        // The panel gets a video id only when both the player source and its id exist; otherwise
        // it is built without one.
        if (layer.controlData.playerSource != null && layer.controlData.playerSource.videoId != null) {
            layer.subtitleView.setVideoId(layer.controlData.playerSource.videoId);
        }
        layer.currentView = layer.subtitleView;
        ViewUtils.addFullView(layer.rootLayout, layer.currentView);
        // Slides the panel in horizontally, from one screen width to the right to its final place.
        layer.currentView.startAnimation(AnimationUtil.translateAnimation(ScreenUtil.getScreenWidth(layer.context),
                0.0F, 0.0F, 0.0F, null));
        // Hides the controls so that the bars do not stay over the panel.
        layer.hide();
    }

    @WithTryCatchRuntime
    final void showSubtitleView() {
        // Wraps the subtitle panel in the crash-catching aspect; it takes no arguments beyond the
        // join point.
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SHOW_SUBTITLE_VIEW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowSubtitleViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Follows the same pattern as the settings dialog, but uses the keywords dialog's class name
     * as the tag, so each dialog can be open once at a time.
     */
    public void showBarrageKeywordsDialog() {
        // 检查弹窗是否已显示，避免重复弹出
        AppCompatActivity activity = DeviceUtil.findActivity(context);
        if (activity == null) return;
        BarrageKeywordsDialog currentDialog = (BarrageKeywordsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageKeywordsDialog");
        if (currentDialog != null) {
            return;
        }
        BarrageKeywordsDialog dialog = new BarrageKeywordsDialog();
        dialog.setCallback(this);
        if (!dialog.isAdded()) {
            dialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageKeywordsDialog");
        }
    }

    /**
     * Does nothing when there is no activity or when no keywords dialog is attached under its tag.
     */
    private void dismissBarrageKeywordsDialog() {
        AppCompatActivity activity = DeviceUtil.findActivity(context);
        if (activity == null) return;
        BarrageKeywordsDialog dialog = (BarrageKeywordsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageKeywordsDialog");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Maps a target time to a segment index in secondTimes, where each row is a segment's times in
     * order. With {{0,10,20},{40,50}} and segmentCount 2, target 5 gives 0, target 30 (inside the
     * gap) gives 0, and target 60 gives 1. Each row must hold at least one value.
     */
    static final int findSeekSegmentIndex(ControlLayer layer, int seekTarget, JoinPoint joinPoint) {
        // The result stays -1 when there are no times, when segmentCount does not index
        // secondTimes, or when no segment and no gap matches.
        int segmentIndex = -1;

        if (layer.controlData.secondTimes == null) {
            return segmentIndex;
        }
        // A target before the first time of the first segment falls to segment 0.
        if (seekTarget < layer.controlData.secondTimes[0][0]) {
            segmentIndex = 0;
        } else {
            int lastSegment = layer.controlData.segmentCount - 1;

            // Guards the lookup of the last segment, so that a segmentCount of 0 or one larger
            // than the array returns -1 instead of indexing out of range.
            if (lastSegment >= 0 && lastSegment <= layer.controlData.secondTimes.length - 1) {
                int segment = layer.controlData.secondTimes[lastSegment].length;

                // A target after the last time of the last segment clamps to the last segment.
                if (seekTarget > layer.controlData.secondTimes[lastSegment][segment - 1]) {
                    segmentIndex = layer.controlData.segmentCount - 1;
                } else {
                    int i;

                    // Both ends of a segment's range are inclusive, so a target equal to a
                    // boundary time belongs to that segment.
                    for (i = 0; i < layer.controlData.segmentCount; ++i) {
                        int j = layer.controlData.secondTimes[i].length;

                        if (layer.controlData.secondTimes[i][0] <= seekTarget
                                && layer.controlData.secondTimes[i][j - 1] >= seekTarget) {
                            segmentIndex = i;

                            return segmentIndex;
                        }
                    }

                    // Target lies in a gap between two segments.
                    for (i = 0; i < layer.controlData.segmentCount - 1; ++i) {
                        int j = layer.controlData.secondTimes[i].length;

                        if (layer.controlData.secondTimes[i][j - 1] < seekTarget
                                && layer.controlData.secondTimes[i + 1][0] > seekTarget) {
                            segmentIndex = i;

                            return segmentIndex;
                        }
                    }
                }
            }
        }

        return segmentIndex;
    }

    @WithTryCatchRuntime
    private int findSeekImage(int seekTarget) {
        // Unboxes the aspect's Object result back into an int with Conversions.intValue.
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_FIND_SEEK_IMAGE, this, this, Conversions.intObject(seekTarget));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(seekTarget), joinPoint};
            return Conversions.intValue(
                    aspect.excuteWithTryCatch(new FindSeekImageClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Binary search within one segment: index of the matching point, or of the last point before the target.
     */
    static final int binarySearchInSegment(ControlLayer layer, int target, int segmentIndex, JoinPoint joinPoint) {
        // segmentIndex must be a valid row, and its times must be in ascending order for the
        // search to be correct.
        int[] segmentTimes = layer.controlData.secondTimes[segmentIndex];
        int low = 0;
        int high = segmentTimes.length - 1;
        int mid;

        while (low <= high) {
            // Computing mid as low plus half the span keeps the sum from overflowing, which low
            // plus high could do.
            mid = low + (high - low) / 2;

            if (target < segmentTimes[mid]) {
                high = mid - 1;
            } else {
                // In this branch target is at least segmentTimes[mid], so passing this test means
                // the two are equal.
                if (target <= segmentTimes[mid]) {
                    return mid;
                }

                low = mid + 1;
            }
        }

        // When there is no exact match, high ends on the last index whose time is below the
        // target. With {0,10,20} and target 15 the search ends at low 2 and high 1, returning 1. A
        // target below the first time returns -1.
        return high;
    }

    @WithTryCatchRuntime
    private int findSeekPoint(int seekTarget, int segmentIndex) {
        try {
            // Boxes both the target and the segment index into the join point and the argument
            // array, in the same order as the static search takes them.
            JoinPoint joinPoint = Factory.makeJP(JP_FIND_SEEK_POINT, this, this, Conversions.intObject(seekTarget),
                    Conversions.intObject(segmentIndex));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(seekTarget), Conversions.intObject(segmentIndex), joinPoint};
            return Conversions.intValue(
                    aspect.excuteWithTryCatch(new FindSeekPointClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Projection state comes first, then casting, then local playback. While casting, the layer
     * counts as playing only when the cast manager's play state equals 2.
     */
    static final boolean isPlayingBody(ControlLayer layer, JoinPoint joinPoint) {
        if (layer.controlData.projecting) {
            return layer.controlData.projectionPlaying;
        }
        if (layer.isCasting()) {
            return CastManager.getInstance(layer.context).getPlayState() == 2;
        }
        return layer.controlData.playing;
    }

    /**
     * check whether player is playing
     */
    @WithTryCatchRuntime
    public boolean isPlaying() {
        // Unboxes the aspect's result with Conversions.booleanValue.
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_IS_PLAYING, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(
                    aspect.excuteWithTryCatch(new IsPlayingClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void showBody(ControlLayer layer, JoinPoint joinPoint) {
        // The just-look layout is hidden whenever the controls are shown, whichever branch
        // follows.
        layer.justLookLayout.setVisibility(View.GONE);
        // While locked, the bottom bar stays hidden and controlsVisible stays false. Only one of
        // the lock and back buttons appears, chosen by orientation and PlayerCenter.state, and a
        // hide is still scheduled.
        if (layer.controlData.locked) {
            layer.bottomBar.setVisibility(View.GONE);
            layer.controlData.controlsVisible = false;
            if (!layer.controlData.isLandscape && PlayerCenter.state != 3) {
                layer.lockButton.setVisibility(View.GONE);
                layer.backButton.setVisibility(View.VISIBLE);
            } else {
                layer.lockButton.setVisibility(View.VISIBLE);
                layer.backButton.setVisibility(View.GONE);
            }
            layer.scheduleHideDelayed(5000);
        } else if (!layer.controlData.controlsVisible) {
            layer.bottomBar.setVisibility(View.VISIBLE);
            layer.controlData.controlsVisible = true;
            layer.playerController.setControlsVisible(true);
            if (!layer.controlData.isLandscape && PlayerCenter.state != 3) {
                layer.lockButton.setVisibility(View.GONE);
            } else {
                layer.lockButton.setVisibility(View.VISIBLE);
                layer.powerClockView.refresh();
            }
            layer.backButton.setVisibility(View.VISIBLE);
            // The fullscreen button's icon depends on whether PlayerCenter.state is above 1.
            if (PlayerCenter.state > 1) {
                layer.fullScreenButton.setImageResource(R.drawable.icon_player_to_fullscreen_portrait);
            } else {
                layer.fullScreenButton.setImageResource(R.drawable.icon_player_to_fullscreen_normal);
            }
            // Refreshes the bars and labels before the 5000 ms hide timer starts, so the controls
            // never appear with stale progress.
            layer.updateSeekBar();
            layer.setPositionAndDuration();
            layer.scheduleHideDelayed(5000);
            if (layer.controlData.isLandscape) {
                // Landscape also re-enters full screen, and the controller redraws the second
                // bottom layout only when it is visible.
                ScreenUtil.enterFullScreen(layer.rootLayout, layer.context);
                if (layer.bottomLayout2.getVisibility() == View.VISIBLE) {
                    layer.playerController.refreshBottomLayout();
                }
            }
            layer.playerController.onControlsShown();
            // The age notice appears only when one is pending, the age model is enabled, and
            // PlayerCenter reports state one or three.
            if (PlayerCenter.isStateOneOrThree() && layer.controlData.ageNoticePending
                    && AgeDataModel.getInstance().isEnabled()) {
                layer.showAgeLimitNotice();
            }
        }
        // Showing the controls always removes any overlay panel, such as the subtitle view.
        ViewUtils.removeView(layer.rootLayout, layer.currentView);
        layer.controlData.pointsExtend();
        // Posted to the ad bar container's message queue, so the runnable runs after the current
        // call returns instead of right away.
        layer.adSeekBarContainer2.post(new PostShowRunnable(layer));
        // Mode 2 sets the drop toast to GONE while the controls are up; hideBody uses mode 1 to
        // bring it back.
        layer.updateToastVisibility(2);
    }

    @WithTryCatchRuntime
    public void show() {
        // Wraps the show logic in the crash-catching aspect. Callers such as the subtitle panel's
        // hide path rely on it not throwing past rethrow$.
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SHOW, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void hideBody(ControlLayer layer, JoinPoint joinPoint) {
        // The bottom bar is hidden in every case, and a pending seek-tip message is dropped.
        layer.bottomBar.setVisibility(View.GONE);
        layer.handler.removeMessages(MESSAGE_HIDE_SEEK_TIP);
        if (layer.controlData.locked) {
            layer.controlData.controlsVisible = false;
            if (!layer.controlData.isLandscape && PlayerCenter.state != 3) {
                layer.backButton.setVisibility(View.VISIBLE);
                layer.lockButton.setVisibility(View.GONE);
            } else {
                layer.backButton.setVisibility(View.GONE);
                layer.lockButton.setVisibility(View.VISIBLE);
                // Removing the earlier message first keeps at most one delayed SHOW_CONTROLS
                // pending. While the screen stays locked, this brings the lock button back every
                // 5000 ms.
                layer.handler.removeMessages(MESSAGE_SHOW_CONTROLS);
                layer.handler.sendEmptyMessageDelayed(MESSAGE_SHOW_CONTROLS, 5000L);
            }
        } else if (layer.controlData.controlsVisible) {
            layer.controlData.controlsVisible = false;
            layer.playerController.setControlsVisible(false);
            layer.lockButton.setVisibility(View.GONE);
            if (layer.controlData.justLookEnabled && !ViewUtils.isViewAttach(layer.rootLayout, layer.currentView)) {
                layer.justLookLayout.setVisibility(View.VISIBLE);
            }
            layer.playerController.onControlsHidden();
        }
        // The back button's visibility is set again here, after the branches above, and overrides
        // their choice. Because && binds tighter than ||, it shows in portrait when state is not
        // 3, or whenever the pinned, required or auto-stop flag is set.
        if (!layer.controlData.isLandscape && PlayerCenter.state != 3 || layer.controlData.backButtonPinned
                || layer.controlData.backButtonRequired || layer.controlData.autoStopActive) {
            layer.backButton.setVisibility(View.VISIBLE);
        } else {
            layer.backButton.setVisibility(View.GONE);
        }
        // Clears the floating views, the barrage bubble and the seek preview, then makes the drop
        // toast visible again with mode 1.
        layer.hideFloatingViews();
        layer.hideBarrageBubble();
        layer.hideSeekPreviewWindow();
        layer.updateToastVisibility(1);
    }

    @WithTryCatchRuntime
    public void hide() {
        // Wraps the hide logic in the same aspect, so show and hide handle errors the same way.
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_HIDE, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Slides a panel up from its own measured height to its resting place. Which panel moves
     * depends on PlayerCenter's state check, and before the first measure the height is 0, so
     * nothing moves.
     */
    private void animateBottomPanelIn() {
        if (PlayerCenter.isStateOneOrThree()) {
            bottomBar2.startAnimation(AnimationUtil.translateAnimation(0, 0, bottomBar2.getMeasuredHeight(), 0, null));
        } else {
            controlPortrait.startAnimation(AnimationUtil.translateAnimation(0, 0, controlPortrait.getMeasuredHeight(), 0, null));
        }
    }

    /**
     * Does nothing when no drop toast is found, and ignores modes other than 1, 2 and 3.
     * Visibility is set only when it would actually change.
     */
    private void updateToastVisibility(int mode) {
        DropToast toast = DropToast.findToast(context);
        if (toast == null) {
            return;
        }
        switch (mode) {
            case 1:  // Show toast
                if (toast.getVisibility() != View.VISIBLE) {
                    toast.setVisibility(View.VISIBLE);
                }
                break;
            case 2:  // Hide toast
                if (toast.getVisibility() != View.GONE) {
                    toast.setVisibility(View.GONE);
                }
                break;
            case 3:  // Reposition toast
                toast.postRelayout();
                break;
        }
    }

    private void showTopBar() {
        excBackLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Always hides excBackLayout. The just-look layout is only updated when it is enabled and no
     * overlay is attached, and it then stays hidden while auto-stop is active.
     */
    private void setTopBarVisible(boolean visible) {
        excBackLayout.setVisibility(View.GONE);
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (controlData.justLookEnabled && !ViewUtils.isViewAttach(rootLayout, currentView)) {
            if (controlData.autoStopActive) {
                justLookLayout.setVisibility(View.GONE);
            } else {
                justLookLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The seek tip is hidden at once. Removing the pending HIDE_CONTROLS first makes repeated
     * calls restart the timer: calls at 0 and at 3000 with 5000 hide the controls at 8000.
     */
    final void scheduleHideDelayed(int delayMs) {
        handler.removeMessages(MESSAGE_HIDE_SEEK_TIP);
        handler.sendEmptyMessage(MESSAGE_HIDE_SEEK_TIP);
        handler.removeMessages(MESSAGE_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROLS, delayMs);
    }

    /**
     * Shows the current position and the duration in the time labels.
     */
    static final void updateTimeLabels(ControlLayer ControlLayer, JoinPoint joinPoint) {
        // Skips while dragging, so the position written by seekByFraction stays in the labels. It
        // also skips when the position is past the duration or the duration is 0.
        if (ControlLayer.controlData.dragging || ControlLayer.controlData.currentPosition > ControlLayer.controlData.duration
                || ControlLayer.controlData.duration == 0) {
            return;
        }

        ControlLayer.portraitPositionText.setText(PlayerUtil.formatTime(ControlLayer.controlData.currentPosition));
        ControlLayer.landscapePositionText.setText(PlayerUtil.formatTime(ControlLayer.controlData.currentPosition));
        // Both of the remaining labels receive the duration, not the position.
        ControlLayer.currentTimeText.setText(PlayerUtil.formatTime(ControlLayer.controlData.duration));
        ControlLayer.durationTextBottom.setText(PlayerUtil.formatTime(ControlLayer.controlData.duration));
    }

    @WithTryCatchRuntime
    final void setPositionAndDuration() {
        // Wraps the label update in the aspect; showBody calls it right after updateSeekBar.
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SET_POSITION_AND_DURATION, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new SetPositionAndDurationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Update video progress and buffer progress
     */
    static final void updateSeekBars(ControlLayer ControlLayer, JoinPoint joinPoint) {
        // A duration of 0 would make the divisions below fail, and a position past the duration
        // would push a bar beyond its max, so both cases return early.
        if (ControlLayer.controlData.currentPosition > ControlLayer.controlData.duration
                || ControlLayer.controlData.duration == 0) {
            return;
        }

        // Each bar is scaled by its own max, using long arithmetic before dividing. With max 1000,
        // position 90000 and duration 3600000, the product is 90000000000 and the progress is 25.
        long portraitProgress = (long) ControlLayer.mainSeekBar.getMax() * ControlLayer.controlData.currentPosition / ControlLayer.controlData.duration;
        ControlLayer.mainSeekBar.setProgress((int) portraitProgress);
        // The buffer percentage is scaled to the bar's max: 40 percent of a max of 1000 gives a
        // secondary progress of 400.
        ControlLayer.mainSeekBar.setSecondaryProgress(Long.valueOf((long) ControlLayer.controlData.bufferPercent * ControlLayer.mainSeekBar.getMax() / 100).intValue());
        
        long landscapeProgress = (long) ControlLayer.landscapeSeekBar.getMax() * ControlLayer.controlData.currentPosition / ControlLayer.controlData.duration;
        ControlLayer.landscapeSeekBar.setProgress((int) landscapeProgress);
        ControlLayer.landscapeSeekBar.setSecondaryProgress(Long.valueOf((long) ControlLayer.controlData.bufferPercent * ControlLayer.landscapeSeekBar.getMax() / 100).intValue());

        long portraitBottomProgress = (long) ControlLayer.portraitSeekBar.getMax() * ControlLayer.controlData.currentPosition / ControlLayer.controlData.duration;
        ControlLayer.portraitSeekBar.setProgress((int) portraitBottomProgress);
        ControlLayer.portraitSeekBar.setSecondaryProgress(Long.valueOf((long) ControlLayer.controlData.bufferPercent * ControlLayer.portraitSeekBar.getMax() / 100).intValue());
        
        // The ad bar gets the same scaling, and the ad bar container is then updated after all
        // four bars are set.
        long adProgress = (long) ControlLayer.adSeekBar.getMax() * ControlLayer.controlData.currentPosition / ControlLayer.controlData.duration;
        ControlLayer.adSeekBar.setProgress((int) adProgress);
        ControlLayer.adSeekBar.setSecondaryProgress(Long.valueOf((long) ControlLayer.controlData.bufferPercent * ControlLayer.adSeekBar.getMax() / 100).intValue());
        ControlLayer.dynamicShowAdSeekBarContainer();
    }


    @WithTryCatchRuntime
    final void updateSeekBar() {
        // Wraps the four-bar update in the aspect; showBody calls it before scheduling the hide.
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_UPDATE_SEEK_BAR, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new UpdateSeekBarClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Moves the seek progress by a fraction of the seek bar and updates the position labels.
     */
    static final void seekByFraction(ControlLayer ControlLayer, float percent, JoinPoint joinPoint) {
        // The step is a fraction of the bar used in the current orientation, and a negative
        // fraction moves backward. With max 1000 and a percent of 0.05, progress grows by 50.
        if (ControlLayer.controlData.isLandscape) {
            ControlLayer.controlData.seekProgress += (int) (ControlLayer.landscapeSeekBar.getMax() * percent);
        } else {
            ControlLayer.controlData.seekProgress += (int) (ControlLayer.mainSeekBar.getMax() * percent);
        }

        // A negative result resets the progress to 1, not 0. No upper limit is applied to the
        // progress here.
        if (ControlLayer.controlData.seekProgress < 0) {
            ControlLayer.controlData.seekProgress = 1;
        }

        // All four bars receive the same raw progress value, with each bar's buffer value scaled
        // by its own max.
        ControlLayer.mainSeekBar.setProgress(ControlLayer.controlData.seekProgress);
        ControlLayer.mainSeekBar.setSecondaryProgress(Long.valueOf((long) ControlLayer.controlData.bufferPercent * ControlLayer.mainSeekBar.getMax() / 100).intValue());
        ControlLayer.landscapeSeekBar.setProgress(ControlLayer.controlData.seekProgress);
        ControlLayer.landscapeSeekBar.setSecondaryProgress(Long.valueOf((long) ControlLayer.controlData.bufferPercent * ControlLayer.landscapeSeekBar.getMax() / 100).intValue());
        ControlLayer.portraitSeekBar.setProgress(ControlLayer.controlData.seekProgress);
        ControlLayer.portraitSeekBar.setSecondaryProgress(Long.valueOf((long) ControlLayer.controlData.bufferPercent * ControlLayer.portraitSeekBar.getMax() / 100).intValue());
        ControlLayer.adSeekBar.setProgress(ControlLayer.controlData.seekProgress);
        ControlLayer.adSeekBar.setSecondaryProgress(Long.valueOf((long) ControlLayer.controlData.bufferPercent * ControlLayer.adSeekBar.getMax() / 100).intValue());
        // The seek time comes from the progress and the ad bar's max, using long arithmetic. With
        // duration 3600000, progress 500 and max 1000, the seek position is 1800000.
        ControlLayer.controlData.seekPosition = (int) ((long) ControlLayer.controlData.duration * ControlLayer.controlData.seekProgress / ControlLayer.adSeekBar.getMax());

        // Since the progress has no upper limit, the seek position is clamped to the duration
        // here.
        if (ControlLayer.controlData.seekPosition > ControlLayer.controlData.duration) {
            ControlLayer.controlData.seekPosition = ControlLayer.controlData.duration;
        }

        // The position labels show the seek target rather than the playing position while
        // updateTimeLabels skips during a drag.
        ControlLayer.portraitPositionText.setText(PlayerUtil.formatTime(ControlLayer.controlData.seekPosition));
        ControlLayer.landscapePositionText.setText(PlayerUtil.formatTime(ControlLayer.controlData.seekPosition));
        ControlLayer.dynamicShowAdSeekBarContainer();
    }

}
