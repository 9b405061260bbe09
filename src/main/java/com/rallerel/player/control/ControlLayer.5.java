/*
 * Manages the overlays a player's control layer puts on top of its `container`. One exclusive
 * full-size view is tracked in `currentView`: the control view by default, or the screen-record,
 * share, speed-play notice, seek preview or auto-stop notice. Each show method detaches the
 * previous `currentView` before attaching its own view. Each hide method resets `currentView` to
 * `controlView`, after a slide-down animation when one is used. The free, offline and star-point
 * toasts are attached beside `currentView`. Each toast is rebuilt on every show and removed after
 * 3 s through a delayed handler message. The seek-preview methods convert point times from seconds
 * to milliseconds, drive the preview window and send click reports.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.AutoStopNotifyView;
import com.rallerel.player.control.view.FreeToastView;
import com.rallerel.player.control.view.OfflineToastView;
import com.rallerel.player.control.view.ScreenRecordShareView;
import com.rallerel.player.control.view.ScreenRecordView;
import com.rallerel.player.control.view.SeekPreviewWindow;
import com.rallerel.player.control.view.SpeedPlayNotifyView;
import com.rallerel.player.event.listener.PlayerEventListener;
import com.rallerel.player.layer.PlayerLayer2;
import com.rallerel.player.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import java.io.File;
import org.aspectj.lang.JoinPoint;

public class ControlLayer implements PlayerLayer2, PlayerEventListener {

    public static final int MSG_BASE = 16;

    private static final String TAG = "ControlLayer";

    private static final int FLAG_SHOW = 1;
    private static final int FLAG_HIDE = 2;
    /**
     * Point times in `PlayerSourceEntity.PointEntity` are in seconds; this factor turns them into
     * the milliseconds used by `seekTo`, `seekPosition` and the preview window, and the preview
     * body divides by it again.
     */
    private static final int MILLIS_PER_SECOND = 1000;

    // Fields ───────────────────────────────────────────────────────────────────

    public Context context;

    /**
     * Receives `resume` when screen recording ends without recovery, and `resume` plus `seekTo`
     * when a seek point is clicked.
     */
    public PlaybackController controller;

    /**
     * Supplies `playerSource` for report parameters, and two arrays, `seekImageStates` and
     * `seekImageFiles`, that the preview body indexes with the same index; it also stores the last
     * point seek in `seekPosition`.
     */
    public ControlData controlData;

    public Handler handler;

    public boolean fullscreenLocked;

    public TextView subtitleView;

    public TextView definitionView;

    /**
     * Parent layout that every overlay and toast here is added to full size and removed from.
     */
    public RelativeLayout container;

    /**
     * `currentView` holds the single exclusive overlay; `controlView` is only assigned back to it
     * here and is never added or removed by these methods.
     */
    FrameLayout currentView;
    FrameLayout controlView;

    /**
     * `speedPlayNotifyView` is reused and must already be set before `showSpeedPlayNotifyView`
     * runs. `seekPreviewWindow` is recreated on every show, `autoStopNotifyView` is created once
     * on demand, and the two toast fields are replaced on every show.
     */
    SpeedPlayNotifyView speedPlayNotifyView;
    SeekPreviewWindow seekPreviewWindow;
    FreeToastView freeToastView;
    OfflineToastView offlineToastView;
    AutoStopNotifyView autoStopNotifyView;

    ImageView iconView;

    TextView hintView;

    /**
     * Uses the offline toast class for a separate message, with its own field and its own handler
     * message 19, so it does not disturb the offline toast.
     */
    OfflineToastView starPointToastView;

    boolean screenRecording;

    private ImageView imageView;

    // Visibility helpers ────────────────────────────────────────────────────────

    @WithTryCatchRuntime
    public void hideScreenRecordView(final boolean recoveryControl) {
        // The flag is cleared at once, even though the record view leaves the screen only when its
        // animation ends.
        screenRecording = false;
        // With `recoveryControl` true, playback is left as it is; with false, the controller is
        // resumed.
        if (!recoveryControl) {
            controller.resume();
        }

        // If the record view is not the current view, only the flag and the resume step take
        // effect.
        if (currentView instanceof ScreenRecordView) {
            // The y values run from 0 to the screen height, the reverse of the show animations, so
            // the view slides down out of sight before it is removed.
            Animation animation = AnimationUtil.createTranslateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(context), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal waits for the animation so the view stays visible while it slides.
                    // `currentView` is read when the animation ends, not when it starts.
                    ViewUtils.removeView(container, currentView);
                    currentView = controlView;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            currentView.startAnimation(animation);
        }
    }

    @WithTryCatchRuntime
    public void hideScreenRecordShareView(final boolean startRecord) {
        if (currentView instanceof ScreenRecordShareView) {
            Animation animation = AnimationUtil.createTranslateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(context), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When recording starts, the share view is not removed here. That is left to
                    // `showScreenRecordView`, which is called right away below without waiting for
                    // the animation.
                    if (!startRecord) {
                        ViewUtils.removeView(container, currentView);
                        currentView = controlView;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            currentView.startAnimation(animation);
        }
        if (startRecord) {
            showScreenRecordView();
        }
    }

    @WithTryCatchRuntime
    public void showSpeedPlayNotifyView() {
        // Returns without touching any view when `PlayerCenter.state` is 0 or 2.
        if (PlayerCenter.state == 0 || PlayerCenter.state == 2) {
            return;
        }

        // Detaching the current view first means a notice that is already showing has no parent by
        // the next check, so it is refreshed and slides in again.
        ViewUtils.removeView(this.container, this.currentView);
        currentView = speedPlayNotifyView;
        if (currentView.getParent() == null) {
            speedPlayNotifyView.refresh();
            ViewUtils.addFullView(container, currentView);
            Animation animation = AnimationUtil.createTranslateAnimation(0, 0.0f, ScreenUtil.getScreenHeight(context), 0, null);
            currentView.startAnimation(animation);

        }
        // `hide()` runs whether or not the notice was newly attached.
        hide();
    }

    @WithTryCatchRuntime
    void hideSpeedPlayNotifyView() {
        if (!(currentView instanceof SpeedPlayNotifyView)) {
            return;
        }
        // The animated removal runs only while the notice is attached to `container`; otherwise
        // `currentView` is left unchanged.
        if (ViewUtils.isViewAttach(container, currentView)) {
            Animation animation = AnimationUtil.createTranslateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(context), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.removeView(container, currentView);
                    currentView = controlView;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            currentView.startAnimation(animation);
        }

    }

    @WithTryCatchRuntime
    final void showSeekPreviewWindow() {
        ViewUtils.removeView(this.container, this.currentView);
        // A fresh window on every show means the normal flag and seek point from an earlier
        // preview never carry over.
        seekPreviewWindow = new SeekPreviewWindow(context);
        seekPreviewWindow.bindControlLayer(this);
        currentView = seekPreviewWindow;
        ViewUtils.addFullView(this.container, this.currentView);
        // Controls are hidden while the preview is shown; `hideSeekPreviewWindow` turns them back
        // on.
        setControlsVisible(false);
    }

    @WithTryCatchRuntime
    final void hideSeekPreviewWindow() {
        // Controls are made visible again only when the preview really was the current view.
        if (currentView instanceof SeekPreviewWindow) {
            ViewUtils.removeView(this.container, this.currentView);
            currentView = controlView;
            setControlsVisible(true);
        }
    }

    @WithTryCatchRuntime
    void showAutoStopNotifyView() {
        // The identity check comes before the current view is detached, so a repeated show leaves
        // the notice in place.
        if (currentView == autoStopNotifyView) {
            return;
        }
        ViewUtils.removeView(this.container, this.currentView);

        // Built once and reused; `refresh()` runs on every show so the content is current.
        if (autoStopNotifyView == null) {
            autoStopNotifyView = new AutoStopNotifyView(context, this);
        }
        autoStopNotifyView.refresh();
        currentView = autoStopNotifyView;
        ViewUtils.addFullView(container, currentView);
    }

    @WithTryCatchRuntime
    void hideAutoStopNotifyView() {
        if (currentView instanceof AutoStopNotifyView) {
            ViewUtils.removeView(this.container, this.currentView);
            currentView = controlView;
        }
    }

    @WithTryCatchRuntime
    private void showFreeToastView(final boolean withAnim) {
        // Any previous toast is removed at once, with no animation, before a new instance replaces
        // the field.
        ViewUtils.removeView(this.container, this.freeToastView);
        freeToastView = new FreeToastView(context, this, withAnim);
        ViewUtils.addFullView(container, freeToastView);

        Animation animation = AnimationUtil.createTranslateAnimation(0, 0.0f, ScreenUtil.getScreenHeight(context), 0, null);
        freeToastView.startAnimation(animation);
        // As with the other toasts, a pending message 17 is cleared first so the new toast gets a
        // full 3 s.
        handler.removeMessages(17);
        handler.sendEmptyMessageDelayed(17, 3000);
    }

    @WithTryCatchRuntime
    private void hideFreeToastView() {
        if (!ViewUtils.isViewAttach(container, freeToastView)) {
            return;
        }
        Animation animation = AnimationUtil.createTranslateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(context), new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once it has slid out, the toast is detached and the field is cleared, so a later
                // hide call finds nothing attached and returns early.
                if (container != null){
                    ViewUtils.removeView(container, freeToastView);
                }
                if (null != freeToastView)
                    freeToastView = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        freeToastView.startAnimation(animation);
    }

    @WithTryCatchRuntime
    private void showOfflineToastView(String message) {
        // Clearing a pending message 18 before posting a new one means repeated calls restart the
        // 3 s timer instead of stacking removals.
        handler.removeMessages(18);
        ViewUtils.removeView(this.container, this.offlineToastView);
        offlineToastView = new OfflineToastView(context, message);
        ViewUtils.addFullView(container, offlineToastView);
        Animation animation = AnimationUtil.createTranslateAnimation(0, 0.0f, ScreenUtil.getScreenHeight(context), 0, null);
        offlineToastView.startAnimation(animation);
        handler.sendEmptyMessageDelayed(18, 3000);
    }

    @WithTryCatchRuntime
    private void hideOfflineToastView() {
        if (!ViewUtils.isViewAttach(container, offlineToastView)) {
            return;
        }

        Animation animation = AnimationUtil.createTranslateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(context), new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same end-of-animation cleanup as the free toast: detach, then clear the field.
                if (container != null)
                    ViewUtils.removeView(container, offlineToastView);
                if (null != offlineToastView)
                    offlineToastView = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        offlineToastView.startAnimation(animation);
    }

    @WithTryCatchRuntime
    void showStarPointJumpToastView(String msg) {
        // The star-point toast gives way: it is not shown at all while the offline or free toast
        // is attached.
        if (ViewUtils.isViewAttach(container, offlineToastView)
                || ViewUtils.isViewAttach(container, freeToastView)) {
            return;
        }

        handler.removeMessages(19);
        ViewUtils.removeView(this.container, this.starPointToastView);
        starPointToastView = new OfflineToastView(context, msg);
        ViewUtils.addFullView(container, starPointToastView);
        Animation animation = AnimationUtil.createTranslateAnimation(0, 0.0f, ScreenUtil.getScreenHeight(context), 0, null);
        starPointToastView.startAnimation(animation);
        handler.sendEmptyMessageDelayed(19, 3000);
    }

    @WithTryCatchRuntime
    private void hideStarPointJumpToastView() {
        if (!ViewUtils.isViewAttach(container, starPointToastView)) {
            return;
        }

        Animation animation = AnimationUtil.createTranslateAnimation(0, 0, 0, ScreenUtil.getScreenHeight(context), new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Detaches and clears the star-point toast only after its slide-down finishes.
                if (container != null) ViewUtils.removeView(container, starPointToastView);
                if (null != starPointToastView) starPointToastView = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        starPointToastView.startAnimation(animation);
    }

    // Seek preview ──────────────────────────────────────────────────────────────

    @WithTryCatchRuntime
    final void updateSeekPreviewWindowForNormalSeek(int position) {
        // Unlike the point variant, this does not create the window; it only updates a window that
        // already exists.
        if (seekPreviewWindow == null) {
            return;
        }

        // Normal mode (`true`) is used for ordinary seeking, while the point path sets `false` and
        // attaches a point.
        seekPreviewWindow.setNormal(true);

        updateSeekPreviewWindow(position);
    }

    // Seek points ──────────────────────────────────────────────────────────────

    @WithTryCatchRuntime
    public void updateSeekPreviewWindowForPoint(@androidx.annotation.NonNull PlayerSourceEntity.PointEntity point) {
        // This always creates and attaches a new preview window before the point is applied, so
        // the check below follows the show.
        showSeekPreviewWindow();

        if (seekPreviewWindow == null) {
            return;
        }

        seekPreviewWindow.setNormal(false);

        seekPreviewWindow.setPoint(point);

        // Example: a point with `pointStart` 75 previews the position at 75000 ms.
        updateSeekPreviewWindow(point.pointStart * MILLIS_PER_SECOND);

        // Posts handler message 3 after 5000 ms; any earlier message 3 still pending is not
        // removed.
        handler.sendEmptyMessageDelayed(3, 5000);

        PVSourceEvent.getInstance(context).report("8129", controlData.playerSource.videoId, controlData.playerSource.fstlvlId);
        ReportManager.getInstance().reportCv("c_lookspotcontrolpop", "v_play", null);
        // Click event 82 carries the point id and source ids; `plid` holds `clipId` and `bdid`
        // holds `plId`.
        EventClickData clickData = new EventClickData("pfc", String.valueOf(82),
                "seeid=" + point.pointId + "&vid=" + controlData.playerSource.videoId + "&plid=" + controlData.playerSource.clipId
                + "&bdid=" + controlData.playerSource.plId);
        BigDataReporter2.getInstance(context).report(clickData);
    }

    @WithTryCatchRuntime
    public void seekByClickPointInWindow(PlayerSourceEntity.PointEntity point) {
        // The preview is closed and controls restored before the player resumes and seeks.
        hideSeekPreviewWindow();
        controller.resume();
        controller.seekTo(point.pointStart * MILLIS_PER_SECOND);
        // The same millisecond value is both sent to `seekTo` and kept in `controlData`, e.g.
        // `pointStart` 120 gives 120000.
        controlData.seekPosition = point.pointStart * MILLIS_PER_SECOND;
        scheduleHideDelayed(5000);
        // Click event 83 uses the same parameter layout as event 82 in
        // `updateSeekPreviewWindowForPoint`.
        EventClickData clickData = new EventClickData("pfc", String.valueOf(83),
                "seeid=" + point.pointId + "&vid=" + controlData.playerSource.videoId + "&plid=" + controlData.playerSource.clipId
                + "&bdid=" + controlData.playerSource.plId);
        BigDataReporter2.getInstance(context).report(clickData);
    }

    // Internal preview window update ───────────────────────────────────────────

    static final void updateSeekPreviewWindowBody(ControlLayer layer, int position, JoinPoint joinPoint) {
        try {
            // Integer division truncates: 75999 ms becomes second 75, so every position within one
            // second maps to the same seek image.
            int secondPosition = position / MILLIS_PER_SECOND;
            int seekPointIndex = layer.findSeekImage(secondPosition);

            // 根据position找到对应的imageWindow，并进行显示
            if (seekPointIndex == -1) {
                // An index of -1 means no image covers this second, so only the loading state is
                // shown for the raw position.
                layer.seekPreviewWindow.showLoading(position);
                return;
            }

            // The state at this index selects the display: 1 shows only the position, 2 shows the
            // cached file with the offset from `findSeekPoint`, 3 shows loading, and any other
            // state leaves the window unchanged.
            switch (layer.controlData.seekImageStates[seekPointIndex]) {
                case 1:
                    layer.seekPreviewWindow.showPosition(position);
                    break;
                case 2:
                    File file = layer.controlData.seekImageFiles[seekPointIndex];
                    int offset = layer.findSeekPoint(secondPosition, seekPointIndex);
                    layer.seekPreviewWindow.showImage(file.getAbsolutePath(), offset, position);
                    break;
                case 3:
                    layer.seekPreviewWindow.showLoading(position);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while choosing or showing the preview falls back to the loading state
            // for the same position.
            layer.seekPreviewWindow.showLoading(position);
        }
    }
}
