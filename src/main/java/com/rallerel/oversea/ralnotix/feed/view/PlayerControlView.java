/*
 * A video player overlay that inflates its control layout, moves a seek bar with playback and
 * buffering, shows a pulsing loading indicator and a play icon, and turns user drags into seek
 * requests. Player state comes in through updateVideoProgress, updatePlayIcon and setOpenBarShow.
 * User input comes in through touch listeners that pass horizontal drags to the seek bar. The seek
 * bar callbacks post messages to an internal handler, which shows or hides a time preview and
 * swaps in a second bar; on release the target time goes out through InfoListener. The flags
 * seeking, openBarShow, loadingShown and controlShown decide which views may be visible, and
 * openBarShow hides both loading and the seek bar.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util7.Logger2;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.SizeTriple;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.widget.MGLinearLayout;

import java.lang.ref.WeakReference;

/**
 * @decs: 自定义控制器（播放器控制）
 */
public class PlayerControlView extends SkinnableFrameLayout {

    private static final String TAG = "JBP-ControlView";
    /**
     * Message codes posted by the seek bar callbacks and handled by InternalHandler.
     */
    private static final int MSG_SHOW_PREVIEW = 1;
    private static final int MSG_HIDE_PREVIEW = 2;

    private MGLinearLayout previewContainer;
    private TextView previewCurPosText;
    private TextView previewDurationText;
    private Store moonBox;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while true, player progress
     * updates leave the bar alone so they don't overwrite the user's drag.
     */
    private boolean seeking = false;
    /**
     * True while an overlay panel is locked over the player; while set, loading and the seek bar
     * stay hidden.
     */
    private boolean openBarShow = false;
    /**
     * Mirrors whether the loading container is visible; showLoadingOrNot compares against it to
     * skip repeated requests.
     */
    private boolean loadingShown = false;
    /**
     * Last computed seek bar container visibility; seekBarTouchListener drops touches while it is
     * false.
     */
    private boolean controlShown = false;
    private ViewGroup seekBarContainer;
    /**
     * Position at ACTION_DOWN, used to measure the drag distance and direction.
     */
    private float downX;
    private float downY;
    /**
     * True from ACTION_DOWN until the first move past touch slop decides the direction; if still
     * true at up or cancel, the touch was a tap and is not forwarded.
     */
    private boolean gesturePending = false;
    private boolean horizontalGesture = false;
    private boolean verticalGesture = false;

    private AppCompatSeekBar seekBar;
    private AppCompatSeekBar trapezoidSeekBar;
    private ViewGroup loadingContainer;
    private View loadingView;
    private ImageView playIcon;
    private AnimationSet loadingAnimationSet;
    private InfoListener infoListener;
    private Handler handler;
    /**
     * Last nonzero duration passed to updateVideoProgress; it stays 0 until the first such update,
     * so a seek before then resolves to 0 ms.
     */
    private int durationMs;
    private boolean needObserveSideBar;

    public PlayerControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Built once and reused: it scales horizontally from 10% to full width about the centre while
     * fading from opaque to 20%, repeating forever at 600 ms per cycle, and the true argument
     * shares one interpolator between the two.
     */
    public AnimationSet getLoadingAnimationSet() {
        if (null == loadingAnimationSet) {
            Animation scaleAnimation =
                new ScaleAnimation(0.1f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimationSet = new AnimationSet(true);
            loadingAnimationSet.addAnimation(scaleAnimation);
            loadingAnimationSet.addAnimation(alphaAnimation);
            loadingAnimationSet.setDuration(600);
        }
        return loadingAnimationSet;
    }

    private void init() {
        // The layout is attached to this view, so every findViewById below searches the inflated
        // children; the no-arg Handler built below binds to the constructing thread's Looper.
        LayoutInflater.from(getContext()).inflate(
            AppResources.LayoutRes2.layout_jbp_video_control, this, true);
        previewContainer = findViewById(AppResources.IdRes2.preview_seek_container);
        previewCurPosText = findViewById(AppResources.IdRes2.preview_seek_cur_pos_tv);
        previewDurationText = findViewById(AppResources.IdRes2.preview_seek_duration);

        seekBarContainer = findViewById(AppResources.IdRes2.seek_bar_container);
        seekBar = findViewById(AppResources.IdRes2.seek_bar);
        trapezoidSeekBar = findViewById(AppResources.IdRes2.trapezoid_seekbar);
        loadingContainer = findViewById(AppResources.IdRes2.loading_container);
        loadingView = findViewById(AppResources.IdRes2.loading);
        playIcon = findViewById(AppResources.IdRes2.jbp_play_icon);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        handler = new InternalHandler(this);

        // Loading starts hidden and the flags start cleared, so the first showLoadingOrNot(true)
        // gets past its equality guard.
        loadingContainer.setVisibility(INVISIBLE);
        loadingShown = false;
        openBarShow = false;
        doSeekBarContainerOnTouchListener();
    }

    /**
     * 重置
     */
    @WithTryCatchRuntime
    public void reset() {
        // Only the main progress returns to 0; buffered progress, durationMs and the flags keep
        // their values.
        resetVideoProgress();
    }

    @WithTryCatchRuntime
    private void resetVideoProgress() {

        if (this.seekBar != null) {
            this.seekBar.setProgress(0);
        }
    }

    /**
     * 更新播放进度
     */
    @WithTryCatchRuntime
    public void updateVideoProgress(long currentPositionMs, int durationMs) {

        if (null != this.seekBar) {
            // A zero duration is skipped to avoid dividing by zero, leaving both the bar and
            // durationMs unchanged.
            if (durationMs != 0) {
                this.durationMs = durationMs;
                if (!seeking) {
                    // Arithmetic runs in long because currentPositionMs is long; e.g. with max
                    // 1000, position 30000 and duration 120000, progress = 1000*30000/120000 =
                    // 250.
                    int progress = (int) (seekBar.getMax() * currentPositionMs / durationMs);
                    seekBar.setProgress(progress);
                }
            }

        }
    }

    /**
     * 更新播放进度
     */
    @WithTryCatchRuntime
    public void updateVideoProgress(long currentPositionMs, int durationMs, int bufferedPercent) {

        updateVideoProgress(currentPositionMs, durationMs);

        if (!seeking) {
            // Maps a percentage onto a 0–10000 scale, e.g. 45% becomes 4500; both bars get the
            // same buffered value.
            seekBar.setSecondaryProgress((int) (bufferedPercent * 10000L / 100L));
            trapezoidSeekBar.setSecondaryProgress((int) (bufferedPercent * 10000L / 100L));
        }
    }

    /**
     * 是否显示 Loading
     */
    @WithTryCatchRuntime
    public void showLoadingOrNot(boolean isBufferingEvent) {
        if (null == loadingView) return;
        // loadingShown can end up false even when buffering was asked for (an overlay is locked),
        // so a later call with true is not skipped and is evaluated again.
        if (isBufferingEvent == loadingShown) return;
        loadingShown = isBufferingEvent && !openBarShow;
        if (loadingShown) {
            loadingContainer.setVisibility(VISIBLE);
            loadingView.startAnimation(getLoadingAnimationSet());
        } else {
            loadingView.clearAnimation();
            loadingContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新播放状态
     */
    @WithTryCatchRuntime
    public void updatePlayIcon(int playStatus) {
        // Status 1 counts as buffering and 0 or 3 show the play icon; any other value hides the
        // icon and clears loading.
        final boolean isBuffering = 1 == playStatus;
        final boolean isPlaying = 0 == playStatus || 3 == playStatus;
        if (null != playIcon) {
            playIcon.setVisibility(isPlaying ? VISIBLE : GONE);
        }
        showLoadingOrNot(isBuffering);
        // The seek bar shows only when loading is not displayed, and updateSeekBarVisible also
        // hides it under openBarShow.
        updateSeekBarVisible(!loadingShown);
    }

    /**
     * 更新播放Icon的位置
     *
     */
    @WithTryCatchRuntime
    public void updatePlayerIconLocation(SizeTriple entity) {
        if (null != entity && null != playIcon) {
            ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) playIcon.getLayoutParams();
            // Height -1 centres the icon vertically by tying top and bottom to the parent (0 is
            // ConstraintLayout's parent id); otherwise width is used as the bottom margin in
            // pixels.
            if (entity.height == -1) {
                lp.bottomToBottom = 0;
                lp.topToTop = 0;
            } else {
                lp.bottomMargin = entity.width;
            }
            playIcon.setLayoutParams(lp);
        }
    }

    /**
     * 更新 SeekBar 可见性
     *
     */
    @WithTryCatchRuntime
    public void updateSeekBarVisible(boolean isShow) {

        boolean seekRealShown = isShow;
        // The overlay lock overrides the request; controlShown is updated even when the container
        // is missing.
        if (openBarShow) {
            seekRealShown = false;
        }
        controlShown = seekRealShown;
        if (null != seekBarContainer) {
            seekBarContainer.setVisibility(seekRealShown ? VISIBLE : GONE);
        }
    }

    /**
     * Lets an outside view forward touches, which reach the seek bar only while controlShown is
     * true.
     */
    public View.OnTouchListener getSeekBarTouchListener() {
        return seekBarTouchListener;
    }

    /**
     * 播放器开关面板等 浮层锁定
     *
     */
    public void setOpenBarShow(boolean openBarShow) {
        this.openBarShow = openBarShow;
        // If the store reports status 1, loading is hidden when the overlay opens and shown again
        // when it closes; a value under that key must be an Integer or null for the cast. E.g.
        // openBarShow true hides loading, then passes false to updateSeekBarVisible.
        if (moonBox != null) {
            Integer playStatus = (Integer) moonBox.get("video_status_event");
            if (playStatus != null && playStatus == 1) {
                showLoadingOrNot(!openBarShow);
            }
        }
        updateSeekBarVisible(!openBarShow && !loadingShown);
    }

    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setMoonBox(Store moonBox) {
        this.moonBox = moonBox;
    }

    public void onDestroy() {

        if (null != this.handler) {
            // Drops queued preview messages so none run against this view after teardown;
            // listeners stay attached.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (null != seekBar) {
            seekBar.clearAnimation();
        }
        if (null != loadingView) {
            loadingView.clearAnimation();
        }
    }

    public void setNeedObserveSideBar(boolean needObserveSideBar) {
        this.needObserveSideBar = needObserveSideBar;
        // Recomputes visibility from the overlay flag alone, without consulting loadingShown.
        updateSeekBarVisible(!openBarShow);
    }

    /**
     * Static and weakly referenced, so queued messages don't keep the view alive; messages
     * arriving after the view is collected are dropped.
     */
    public static class InternalHandler extends Handler {

        private WeakReference<PlayerControlView> viewRef;

        public InternalHandler(PlayerControlView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            PlayerControlView view = viewRef.get();
            switch (msg.what) {
                case MSG_SHOW_PREVIEW:
                    view.showSeekPreviewWindow();
                    break;
                case MSG_HIDE_PREVIEW:
                    view.hideSeekPreviewWindow();
                    break;
            }
        }
    }

    /**
     * doSeekTo gets the target time in ms on release; onPreviewVisibilityChanged gets false when
     * the preview opens and true when it closes, the opposite of the preview's visibility.
     */
    public interface InfoListener {
        void doSeekTo(int ms);

        void onPreviewVisibilityChanged(boolean show);
    }

    @WithTryCatchRuntime
    private void doSeekBarContainerOnTouchListener() {
        if (null != seekBarContainer) {
            seekBarContainer.setOnTouchListener(this::onSeekBarContainerTouch);
        }
    }

    /**
     * DOWN only records the start point and stops parents from intercepting; the seek bar first
     * sees a MOVE. Returning true keeps the rest of the gesture coming to the container.
     */
    private boolean onSeekBarContainerTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                gesturePending = true;
                horizontalGesture = false;
                verticalGesture = false;
                seekBarContainer.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                float distance = (float) Math.abs(Math.sqrt(deltaX * deltaX + deltaY * deltaY));
                // Moves inside the scaled touch slop are ignored, and direction stays undecided.
                if (distance <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                if (gesturePending) {
                    gesturePending = false;
                    // The first move past slop fixes the direction for the whole gesture; e.g.
                    // with slop 8, dx=10 and dy=3 give distance ≈10.4 and a horizontal lock. Equal
                    // |dx| and |dy| lock neither, so later moves are consumed and do nothing.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) { // 横向拖动
                        horizontalGesture = true;
                    } else if (Math.abs(deltaX) < Math.abs(deltaY)) { // 纵向拖动
                        verticalGesture = true;
                    }
                }
                if (horizontalGesture) {
                    MotionEvent e = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(),
                        event.getX(),
                        event.getY(),
                        event.getMetaState());
                    return seekBar.onTouchEvent(e);
                } else if (verticalGesture) {
                    // A vertical drag hands interception back to the parent and declines the event
                    // so a parent scroll can take over.
                    seekBarContainer.requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Forwarded whenever a direction check has run, including the tie case; a tap
                // still pending is swallowed.
                if (!gesturePending) {
                    MotionEvent e = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(),
                        event.getX(),
                        event.getY(),
                        event.getMetaState());
                    return seekBar.onTouchEvent(e);
                }
                break;
            default:
                // Any other action, such as a second pointer, clears the gesture state.
                gesturePending = false;
                horizontalGesture = false;
                verticalGesture = false;
                break;
        }
        return true;
    }

    private final View.OnTouchListener seekBarTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent in) {

            // While the bar is hidden, touches are declined and go to other handlers.
            if (!controlShown) { // seeking Bar 不可见
                return false;
            }
            MotionEvent e = MotionEvent.obtain(
                in.getDownTime(),
                in.getEventTime(),
                in.getAction(),
                in.getX(),
                in.getY(),
                in.getMetaState());
            return seekBar.onTouchEvent(e);
        }
    };

    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener =
        new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.info(TAG, "onProgressChanged");
                if (!fromUser)
                    return;
                // Long math avoids int overflow; e.g. duration 120000, progress 250, max 1000
                // gives 30000 ms for the preview text.
                long newPosition = ((long) durationMs * progress) / seekBar.getMax();
                previewCurPosText.setText(PlayerUtil.stringForTime2(newPosition));
                trapezoidSeekBar.setProgress(progress);//更新位置
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.info(TAG, "onStartTrackingTouch");
                // Set before posting, so showSeekPreviewWindow's guard passes when the message
                // arrives later.
                seeking = true;
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_SHOW_PREVIEW);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.info(TAG, "onStopTrackingTouch");
                // If the release comes before the show message runs, showSeekPreviewWindow finds
                // seeking false and does nothing.
                seeking = false;
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_HIDE_PREVIEW);
                }
                int progress = seekBar.getProgress();
                // Same conversion as the preview, so the reported seek matches the time last
                // shown.
                int ms = (int) (((long) durationMs * progress) / seekBar.getMax());

                if (null != infoListener) {
                    infoListener.doSeekTo(ms);
                }
            }
        };

    // 显示快速定位小窗体
    @WithTryCatchRuntime
    private void showSeekPreviewWindow() {
        // Guards against a show message delivered after the drag has already ended.
        if (!seeking) {
            return;
        }
        if (null != infoListener) {
            infoListener.onPreviewVisibilityChanged(false);
        }
        // The regular bar hides while the second bar, already kept in step by onProgressChanged,
        // takes its place.
        seekBar.setVisibility(View.INVISIBLE);
        trapezoidSeekBar.setVisibility(View.VISIBLE);

        previewContainer.setVisibility(VISIBLE);
        previewDurationText.setText(PlayerUtil.stringForTime2(durationMs));
    }

    @WithTryCatchRuntime
    // 隐藏快速定位小窗体
    private void hideSeekPreviewWindow() {
        // An already hidden preview returns early, so the listener is not notified twice.
        if (previewContainer.getVisibility() == GONE) return;
        if (null != infoListener) {
            infoListener.onPreviewVisibilityChanged(true);
        }
        seekBar.setVisibility(View.VISIBLE);
        trapezoidSeekBar.setVisibility(View.GONE);

        previewDurationText.setText("");
        previewCurPosText.setText("");
        previewContainer.setVisibility(GONE);
    }

}
