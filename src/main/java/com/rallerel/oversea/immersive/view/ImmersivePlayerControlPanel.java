/*
 * Draws playback controls over an MGCommonPlayer and keeps them in step with it: a seek bar,
 * current and total time labels in two pairs, a title, a play/pause icon and an optional
 * lock-screen view. A PanelHandler drives two timers: MSG_PROGRESS re-reads the player position
 * about once per second while the panel is showing and playing, and MSG_HIDE hides the panel after
 * a timeout. Key events, seek-bar drags and icon clicks become player calls and re-arm both timers
 * through showControlsWithTimeout. show, hide, the seek-bar refresh, the time-label update,
 * play/pause binding and toggling each build a JoinPoint and run through LibTryCatchRuntimeAspect,
 * while static methods taking the panel and a JoinPoint hold the matching show, hide, seek-bar,
 * label and click logic. The two-argument constructor must supply contentView before bindViews,
 * and setPlayer must come before any key, drag or refresh.
 */
package com.rallerel.oversea.immersive.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import app.core.AppContext;
import app.log4.LogController;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import player3.PlayerOverlay;

import java.lang.ref.WeakReference;

public class ImmersivePlayerControlPanel extends SkinnableFrameLayout implements PlayerOverlay {
    public static final String TAG = "SimplePlayerControlPanel";

    /**
     * What codes PanelHandler.handleMessage switches on: MSG_HIDE hides the panel, and
     * MSG_PROGRESS refreshes progress and then re-posts itself.
     */
    public static final int MSG_HIDE = 0x0001;
    public static final int MSG_PROGRESS = 0x0002;

    /**
     * Starts true, so showControls does nothing until hideControls has run once, while the first
     * hide() does take effect.
     */
    public boolean controlsShowing = true;
    public boolean controlsVisible = true;
    /**
     * True while the user drags or scrubs; convertProgress then returns 0 without touching views,
     * and the progress tick skips its refresh.
     */
    public boolean seeking;
    /**
     * Only when true does showControlsWithTimeout schedule MSG_HIDE.
     */
    public boolean autoDisappear = true;

    /**
     * Milliseconds before auto-hide; used by show(), key handling, drag end and control clicks.
     */
    public int defaultTimeout = 5000;

    public VisibilityListener visibilityListener;

    /**
     * 播放器中央播放按钮点击事件回调
     */
    public PlayPauseIconClickListener playPauseIconClickListener;
    /**
     * 播放器中央播放按钮点击事件
     */
    public PlayPauseClickingListener playPauseClickingListener;
    /**
     * 播放器底部SeekBar的进度
     */
    public ImmersiveSeekBar seekBar;
    /**
     * 总时长
     */
    public TextView totalTimeView;
    /**
     * 当前时间
     */
    public TextView currentTimeView;
    /**
     * 播放器中央play/pause按钮
     */
    public ImageView playPauseIcon;
    /**
     * 第二个总时长控件
     */
    public TextView totalTimeView2;
    /**
     * 第二个当前播放时间控件
     */
    public TextView currentTimeView2;
    /**
     * 标题栏
     */
    public TextView titleView;
    /**
     * 内容view，包含进度条、当前播放时间、总时长和播放/暂停按钮
     */
    public View contentView;

    public View lockScreenView;

    public MGCommonPlayer player;

    public PlayerOverlay.ProgressChangeListener progressListener;
    /**
     * 播放器刷新UI
     */
    public Handler uiHandler = new PanelHandler(this);

    public static JoinPoint.StaticPart updateTimeJoinPoint;
    public static JoinPoint.StaticPart bindImageJoinPoint;

    /**
     * Pixel form of 4dp, set in bindViews and added to the thumb x when layoutCurrentTime
     * positions the current-time label.
     */
    public int seekLeftOffset;
    //是否允许自动隐藏
    public static boolean disappearEnabled = true;

    /**
     * Replaces the view that setVideoName writes into, the same as setLocalPlayerTitleView.
     */
    public void setChatRoomNoOwnerTitleView(TextView titleView) {
        this.titleView = titleView;
    }


    /**
     * Takes effect on the next scheduling; a hide that is already pending keeps its old delay.
     */
    public void setDefaultTimeout(int defaultTimeout) {
        this.defaultTimeout = defaultTimeout;
    }

    /**
     * Adds the given view as contentView, which bindViews searches and showControls and
     * hideControls toggle.
     */
    public ImmersivePlayerControlPanel(Context context, View view) {
        super(context);
        setContentView(view);
    }

    /**
     * Leaves contentView null; the methods that use contentView need the other constructor.
     */
    public ImmersivePlayerControlPanel(Context context) {
        super(context);
    }

    /**
     * 设置锁屏view
     */
    public void setLockScreenView(View lockScreenView) {
        this.lockScreenView = lockScreenView;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // A view that already has a parent cannot be added again, since Android throws
        // IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup)lockScreenView.getParent();
        if (parent != null) {
            parent.removeView(lockScreenView);
        }
        // It is added last and at full size, so it draws above the content view.
        addView(lockScreenView, layoutParams);
    }
    public void setLocalPlayerTitleView(TextView title) {
        titleView = title;
    }

    public interface PlayPauseIconClickListener {

        /**
         * 播放器中央的播放/暂停按钮点击后的回调
         * @param nowIsPlay 当前播放器是否处在播放状态
         */
        void onPlayPauseIconClick(boolean nowIsPlay);
    }

    /**
     * 设置播放/暂停按钮点击状态监听
     */
    public void setPlayPauseIconClickingListener(PlayPauseClickingListener clickingListener) {
        this.playPauseClickingListener = clickingListener;
    }

    public void setPlayPauseIconClickListener(PlayPauseIconClickListener playPauseIconClickListener){
        this.playPauseIconClickListener = playPauseIconClickListener;
    }

    /**
     * Static, so one flag is shared by every panel; it returns the value just set.
     */
    public static boolean setDisappearEnabled(boolean enabled){
        return disappearEnabled = enabled;
    }
    public boolean isAutoDisappearEnabled(){
        return disappearEnabled;
    }
    public void setOnVisibilityChangedListener(VisibilityListener listener){
        this.visibilityListener = listener;
    }

    public final void notifyVisibility(boolean visibility){
        if(visibilityListener != null){
            visibilityListener.onVisibilityChanged(visibility);
        }
    }

    /**
     * Reports the state before any toggle, so a playing player yields true; nothing fires until
     * the icon is bound.
     */
    public final void notifyPlayPauseClicking(){
        if(playPauseIcon != null && playPauseClickingListener != null){
            playPauseClickingListener.onClickingChanged(isPlaying());
        }
    }

    /**
     * 通知点击状态监听器，传入 showPlay 是否与当前播放状态一致
     */
    public final void updatePlayPauseIcon(boolean showPlay) {
        if(playPauseIcon != null && playPauseClickingListener != null){
            // Every caller in this file passes false, so the listener receives the inverse of
            // isPlaying(): false while playing and true while paused.
            playPauseClickingListener.onClickingChanged(showPlay == isPlaying());
        }
    }

    public interface VisibilityListener{
        void onVisibilityChanged(boolean visibility);
    }

    public interface PlayPauseClickingListener{
        void onClickingChanged(boolean isPlaying);
    }


    private void setContentView(View v) {
        this.contentView = v;
        addView(contentView);
    }

    @Override
    public void setPlayer(MGCommonPlayer videoView) {
        this.player = videoView;
        seeking = false;
    }

    @Override
    public void setVideoName(String name) {
        try {
            // A null name or an unbound title view leaves the title unchanged.
            if (name != null && titleView != null) {
                titleView.setText(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isShowing() {
        return controlsShowing;
    }

    @Override
    public void show() {
        show(defaultTimeout);
    }

    @Override
    public void setAutoDisappear(final boolean autoDisappear) {
        disappearEnabled = true;
        uiHandler.removeMessages(MSG_HIDE);
        if(autoDisappear){
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE, defaultTimeout);
        }
        this.autoDisappear = autoDisappear;
    }

    @Override
    public void setOnVideoProgressChangeListener(PlayerOverlay.ProgressChangeListener listener) {
        this.progressListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN of the play/pause keys toggles, so holding the key or
        // releasing it does not toggle again; the branches below run for any action and repeat.
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_SPACE:

                    doPausePlay();
                    showControlsWithTimeout(defaultTimeout);
                    return true;
            }
        }

        // volume keys are passed through unchanged
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (isPlaying()) {
                notifyPlayPauseClicking();
                pause();
            }
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
            // Rewind steps back 5000 ms and fast-forward steps ahead 15000 ms from the current
            // position, then the seek bar and labels are refreshed at once instead of waiting for
            // the next tick.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                seekTo(getCurrentPosition() - 5000);
                refreshProgress();
                show(defaultTimeout);
                showControlsWithTimeout(defaultTimeout);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                seekTo(getCurrentPosition() + 15000);
                refreshProgress();
                showControlsWithTimeout(defaultTimeout);
                return true;
            } else {
                // Any other key keeps the controls alive and then goes through normal dispatch.
                showControlsWithTimeout(defaultTimeout);
                return super.dispatchKeyEvent(event);
            }
        } else {
            // back or menu key, hide player ui.
            hide();
            // Back and menu are consumed here, on both down and up, so the panel hides and they do
            // not propagate further.
            return true;
        }
    }

    /**
     * Changes no visibility, only the timers: the progress tick is restarted at once and a pending
     * hide is replaced with one after the given delay.
     */
    public void showControlsWithTimeout(int defaultTimeout){
        Logger2.debug(TAG, "send show message");
        // Removing first keeps a single MSG_PROGRESS chain alive, because each tick re-posts
        // itself and a second chain would double the refresh rate.
        uiHandler.removeMessages(MSG_PROGRESS);
        uiHandler.sendEmptyMessage(MSG_PROGRESS);
        if (autoDisappear) {
            Message msg = uiHandler.obtainMessage(MSG_HIDE);
            // A timeout of 0 leaves any pending hide as it was, neither cancelling nor
            // rescheduling it.
            if (defaultTimeout != 0) {
                uiHandler.removeMessages(MSG_HIDE);
                uiHandler.sendMessageDelayed(msg, defaultTimeout);
            }
        }
    }

    @Override
    public void seekToPercent(float percent, boolean scrubbing) {
        // The bar is synced to the player before the first scrub step so the delta applies to the
        // real position.
        if (!seeking) {
            refreshSeekBarNow();
        }

        seeking = scrubbing;
        if (seekBar != null) {
            // percent is a change, not a target: with max 1000, progress 400 and percent 0.1,
            // change is 100 and the bar goes to 500; a result below 0 becomes 1.
            int curProgress = seekBar.getProgress();
            int maxProgress = seekBar.getMax();
            int change = (int)(maxProgress * percent);

            curProgress = curProgress + change;
            if (curProgress < 0)
                curProgress = 1;

            seekBar.setProgress(curProgress);


            long duration = getDuration();
            // The long duration makes this long arithmetic: with progress 500, max 1000 and
            // duration 120000 the label shows 60000 ms. The cap matters when curProgress runs past
            // max, since setProgress clamps the bar but not the variable.
            long newPosition = curProgress * duration / maxProgress;
            if (newPosition > duration) {
                newPosition = duration;
            }

            String newTime = PlayerUtil.stringForTime2((int)newPosition);
            if (currentTimeView != null) {
                currentTimeView.setText(newTime);
            }

            if (currentTimeView2 != null) {
                currentTimeView2.setText(newTime);
            }

        }

    }

    /**
     * These wrappers dereference player with no null check, so setPlayer must have run first.
     */
    private int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    private int getDuration() {
        return player.getDuration();
    }

    private boolean isPlaying() {
        return player.isPlaying();
    }

    private void pause() {
        player.pause();
    }

    private void play() {
        player.play();
    }

    private void seekTo(int pos) {
        LogController.logDebug("10", TAG, " seekTo="+pos);
        player.seekTo(pos);
    }
    /**
     * Casting to SeekBar sets the standard change listener on the custom bar, replacing any
     * listener set before; bindViews calls this.
     */
    public final void setupSeekBarListener() {
        if (seekBar != null) {
            ((SeekBar)seekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar bar) {

                    // 3600*1000 ms is one hour, so the panel stays up through a drag; the tick
                    // this call posts is removed two lines below so the handler cannot move the
                    // thumb under the finger.
                    showControlsWithTimeout(3600*1000);
                    seeking = true;
                    uiHandler.removeMessages(MSG_PROGRESS);
                    if (progressListener != null) {
                        progressListener.onDragStart();
                    }
                    // Playback is started as the drag begins.
                    play();
                }

                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                    // Runs for every change, programmatic ones included, before the early return
                    // below.
                    updateTvCurrentPosition();
                    if (!fromuser) {
                        // We're not interested in programmatically generated changes to
                        // the progress bar's position.
                        return;
                    }

                    long duration = getDuration();
                    // The time comes from the bar position, not the player: duration 200000,
                    // progress 250 and max 1000 give 50000 ms.
                    long newPosition = (duration * progress) / bar.getMax();
                    String newTime = PlayerUtil.stringForTime2((int)newPosition);
                    if (currentTimeView != null) {
                        currentTimeView.setText(newTime);
                    }

                    if (currentTimeView2 != null) {
                        currentTimeView2.setText(newTime);
                    }

                    String totalTimeStr = PlayerUtil.stringForTime2((int) duration);
                    if (totalTimeView != null) {
                        totalTimeView.setText(totalTimeStr);
                    }

                    if (totalTimeView2 != null) {
                        totalTimeView2.setText(totalTimeStr);
                    }
                    if (progressListener != null) {
                        progressListener.onProgressChanged(progress);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // seeking is cleared before refreshProgress, otherwise convertProgress would
                    // return early and leave the views stale.
                    seeking = false;
                    int duration = getDuration();
                    // Widening to long avoids int overflow: a 7,200,000 ms video times progress
                    // 1000 exceeds the int range.
                    long newPosition = ((long) duration * bar.getProgress()) / bar.getMax();
                    seekTo((int) newPosition);
                    refreshProgress();
                    updatePlayPauseIcon(false);

                    showControlsWithTimeout(defaultTimeout);
                    uiHandler.sendEmptyMessage(MSG_PROGRESS);
                    if (progressListener != null) {
                        progressListener.onDragEnd();
                    }
                }
            });
        }

    }

    /**
     * Returns the player position in ms after redrawing, or 0 when there is no player or a drag is
     * in progress.
     */
    public final int refreshProgress() {
        if (player == null )
            return 0;
        int pos = getCurrentPosition();
        return convertProgress(pos);
    }

    @Override
    public int convertProgress(int progress) {
        if (seeking)
            return 0;
        int duration = getDuration();
        refreshSeekBar(progress, duration);

        String text = PlayerUtil.stringForTime2(progress);
        if (currentTimeView != null) {
            currentTimeView.setText(text);
        }
        if (currentTimeView2 != null) {
            currentTimeView2.setText(text);
        }

        String tempStr = PlayerUtil.stringForTime2(duration);
        if (totalTimeView != null) {
            totalTimeView.setText(tempStr);
        }

        if (totalTimeView2 != null) {
            totalTimeView2.setText(tempStr);
        }
        return progress;
    }

    /**
     * Updates only the bar, not the time labels.
     */
    public final void refreshSeekBarNow() {
        if (player == null)
            return;
        int pos = getCurrentPosition();
        refreshSeekBar(pos, getDuration());
    }

    @WithTryCatchRuntime
    private void refreshSeekBar(int pos, int duration) {
        try {
            // The arguments are boxed into a JoinPoint and an invoker object that
            // LibTryCatchRuntimeAspect runs; any Throwable that escapes is rethrown unchanged
            // through rethrow.
            JoinPoint joinPoint = Factory.makeJP(refreshSeekBarJoinPoint, this, this, Conversions.intObject(pos), Conversions.intObject(duration));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new PlayerControlPanelSeekBarInvoker(new Object[]{this, Conversions.intObject(pos), Conversions.intObject(duration), joinPoint}).e(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public float getProgressPercent() {
        if (seekBar != null) {
            // Float division gives a 0..1 ratio, for example 250/1000 = 0.25, where int division
            // would give 0.
            return Integer.valueOf(seekBar.getProgress()).floatValue() / Integer.valueOf(seekBar.getMax()).floatValue();
        } else {
            return 0.0f;
        }
    }

    /**
     * 显示控制面板，timeout 后自动隐藏
     */
    @WithTryCatchRuntime
    public void show(int timeout) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showJoinPoint, this, this, Conversions.intObject(timeout));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new PlayerControlPanelValueJoinPointInvoker(new Object[]{this, Conversions.intObject(timeout), joinPoint}).e(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart showJoinPoint;
    public static JoinPoint.StaticPart hideJoinPoint;
    @Override
    @WithTryCatchRuntime
    public void hide() {
        try {
            JoinPoint joinPoint = Factory.makeJP(hideJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new PlayerControlPanelFlagInvoker(new Object[]{this, joinPoint}).e(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }



    /**
     * The ids are looked up inside contentView, so the two-argument constructor must have run; an
     * id that is not found leaves its field null.
     */
    public void bindViews(TextView titleView, int progrssViewId, int totalTimeViewId
            , int currentTimeViewId,int playPauseIconId, int totalTimeView2Id, int currentTimeView2Id) throws Throwable {
        this.titleView = titleView;
        this.seekBar = contentView.findViewById(progrssViewId);
        this.totalTimeView = contentView.findViewById(totalTimeViewId);
        this.currentTimeView = contentView.findViewById(currentTimeViewId);
        this.playPauseIcon = contentView.findViewById(playPauseIconId);
        this.currentTimeView2 = contentView.findViewById(currentTimeView2Id);
        this.totalTimeView2 = contentView.findViewById(totalTimeView2Id);
        this.seekLeftOffset = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 4.0f);

        setupSeekBarListener();
        bindPlayPauseImageView();
    }

    @WithTryCatchRuntime
    private void bindPlayPauseImageView() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(bindImageJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        aspectOf.excuteWithTryCatch(new PlayerControlPanelInvoker(new Object[]{this, joinPoint}).e(69648));
    }

    public static JoinPoint.StaticPart doPausePlayJoinPoint;
    @WithTryCatchRuntime
    private void doPausePlay() {
        try {
            JoinPoint joinPoint = Factory.makeJP(doPausePlayJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new PlayerControlPanelSimpleInvoker(new Object[]{this, joinPoint}).e(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart refreshSeekBarJoinPoint;
    /**
     * Maps a position in ms onto the bar range: max 1000, pos 30000 and duration 120000 give 250;
     * with a duration of 0 or less the primary progress is left as it was.
     */
    public static final void updateSeekBarProgress(ImmersivePlayerControlPanel simplePlayerControlPanel, int pos, int duration, JoinPoint joinPoint) {
        if (simplePlayerControlPanel.seekBar == null) {
            return;
        }

        if (duration > 0) {
            // use long to avoid overflow
            long pos1 = (long)simplePlayerControlPanel.seekBar.getMax() * pos / duration;
            simplePlayerControlPanel.seekBar.setProgress((int)pos1);
        }
        // player is dereferenced without a check, so a player must be set.
        int percent = simplePlayerControlPanel.player.getTotalBuffering();

        // The buffering value is treated as a percentage of the bar range: 40 with max 1000 gives
        // a secondary progress of 400.
        simplePlayerControlPanel.seekBar.setSecondaryProgress(Long.valueOf((long)percent * simplePlayerControlPanel.seekBar.getMax() / 100L).intValue());
    }

    static {
        // Builds the static method-execution join points named after each wrapped method; the
        // class initializer runs before any instance method, so the fields are set before first
        // use.
        Factory factory = new Factory("ImmersivePlayerControlPanel.java", ImmersivePlayerControlPanel.class);
        updateTimeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateTvCurrentPosition", "com.rallerel.oversea.immersive.view.ImmersivePlayerControlPanel", "", "", "", "void"), 254);
        bindImageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "bindPlayPauseImageView", "com.rallerel.oversea.immersive.view.ImmersivePlayerControlPanel", "", "", "", "void"), 270);
        showJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "show", "com.rallerel.oversea.immersive.view.ImmersivePlayerControlPanel", "int", "timeout", "", "void"), 351);
        hideJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hide", "com.rallerel.oversea.immersive.view.ImmersivePlayerControlPanel", "", "", "", "void"), 367);
        doPausePlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doPausePlay", "com.rallerel.oversea.immersive.view.ImmersivePlayerControlPanel", "", "", "", "void"), 430);
        refreshSeekBarJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "refreshSeekBar", "com.rallerel.oversea.immersive.view.ImmersivePlayerControlPanel", "int:int", "position:duration", "", "void"), 483);
    }

    @WithTryCatchRuntime
    private void updateTvCurrentPosition() {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateTimeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            aspectOf.excuteWithTryCatch(new PlayerControlPanelJoinPointInvoker(new Object[]{this, joinPoint}).e(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Moves the current-time label so it follows the seek thumb.
     */
    public static final void layoutCurrentTime(ImmersivePlayerControlPanel simplePlayerControlPanel, JoinPoint joinPoint) {
        if (simplePlayerControlPanel.seekBar == null) {
            return;
        }
        int thumbX = simplePlayerControlPanel.seekBar.getThumbCenterX();
        // When the custom bar reports 0, the x is estimated from the percent: width 600, percent
        // 0.25 and left 20 give 170, plus seekLeftOffset.
        if (thumbX == 0) {
            thumbX = (int)(simplePlayerControlPanel.seekBar.getWidth() * simplePlayerControlPanel.getProgressPercent() + simplePlayerControlPanel.seekBar.getLeft());
        }
        // The cast to RelativeLayout.LayoutParams is safe only under a RelativeLayout parent, so
        // other parents leave the label where it is.
        if (simplePlayerControlPanel.currentTimeView != null && simplePlayerControlPanel.currentTimeView.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)simplePlayerControlPanel.currentTimeView.getLayoutParams();
            layoutParams.leftMargin = thumbX + simplePlayerControlPanel.seekLeftOffset;
            simplePlayerControlPanel.currentTimeView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inner class, so each instance is tied to its panel; a click only re-arms the timers and does
     * not change visibility.
     */
    public class ControlClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showControlsWithTimeout(ImmersivePlayerControlPanel.this.defaultTimeout);
        }
    }

    /**
     * It holds the panel weakly, so delayed messages still queued do not keep the view reachable;
     * a collected panel makes every message a no-op.
     */
    public static class PanelHandler extends Handler {
        public WeakReference<ImmersivePlayerControlPanel> panelRef;

        public PanelHandler(ImmersivePlayerControlPanel panel) {
            panelRef = new WeakReference<>(panel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeakReference<ImmersivePlayerControlPanel> weakReference = panelRef;
            if (weakReference == null)
                return;

            ImmersivePlayerControlPanel panel = weakReference.get();
            if (panel != null) {
                switch (msg.what) {
                    case MSG_HIDE:
                        // Auto-disappear is switched off globally before hiding; setAutoDisappear
                        // turns it back on.
                        setDisappearEnabled(false);
                        panel.hide();
                        break;

                    case MSG_PROGRESS: {
                        // 播放中每到整秒刷新一次进度
                        if (!isSeeking(panel) && isShowingFlag(panel) && callIsPlaying(panel)) {
                            int pos = getRefreshedProgress(panel);
                            sendMessageDelayed(obtainMessage(MSG_PROGRESS), 1000 - pos % 1000);
                        } else {
                            // While paused, seeking or hidden the loop keeps polling every second;
                            // hideControls removes pending ticks to stop it.
                            sendMessageDelayed(obtainMessage(MSG_PROGRESS), 1000L);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    }

    /**
     * These static helpers expose private members and methods, taking the panel as an explicit
     * argument.
     */
    public static boolean isSeeking(ImmersivePlayerControlPanel panel) {
        return panel.seeking;
    }

    public static void callUpdatePlayPauseIcon(ImmersivePlayerControlPanel panel, boolean seek) {
        panel.updatePlayPauseIcon(seek);
    }

    /**
     * It returns the value just assigned.
     */
    public static boolean setSeeking(ImmersivePlayerControlPanel panel, boolean val) {
        return panel.seeking = val;
    }

    public static int getDefaultTimeout(ImmersivePlayerControlPanel panel) {
        return panel.defaultTimeout;
    }

    public static void updateTvCurrentPosition(ImmersivePlayerControlPanel panel) {
        panel.updateTvCurrentPosition();
    }

    public static TextView getCurrentTimeView(ImmersivePlayerControlPanel panel){
        return panel.currentTimeView;
    }

    public static TextView getCurrentTimeView2(ImmersivePlayerControlPanel panel){
        return panel.currentTimeView2;
    }

    public static TextView getTotalTimeView(ImmersivePlayerControlPanel panel){
        return panel.totalTimeView;
    }

    public static TextView getTotalTimeView2(ImmersivePlayerControlPanel panel){
        return panel.totalTimeView2;
    }

    public static void callDoPausePlay(ImmersivePlayerControlPanel panel){
        panel.doPausePlay();
    }

    public static boolean isShowingFlag(ImmersivePlayerControlPanel panel){
        return panel.controlsShowing;
    }

    public static boolean callIsPlaying(ImmersivePlayerControlPanel panel){
        return panel.isPlaying();
    }

    public static int getRefreshedProgress(ImmersivePlayerControlPanel panel){
        return panel.refreshProgress();
    }

    public static Handler getUiHandler(ImmersivePlayerControlPanel panel){
        return panel.uiHandler;
    }

    public static PlayerOverlay.ProgressChangeListener getProgressListener(ImmersivePlayerControlPanel panel){
        return panel.progressListener;
    }

    public static void startPlayback(ImmersivePlayerControlPanel panel){
        panel.play();
    }

    public static int getDurationOf(ImmersivePlayerControlPanel panel){
        return panel.getDuration();
    }

    public static void seekToPosition(ImmersivePlayerControlPanel panel, int val){
        panel.seekTo(val);
    }

    public static final void showControls(ImmersivePlayerControlPanel simplePlayerControlPanel, int i, JoinPoint joinPoint) {
        // Only acts when hidden; progress is refreshed before the content is made visible so the
        // labels are current when they appear.
        if (!simplePlayerControlPanel.controlsShowing) {
            simplePlayerControlPanel.refreshProgress();
            simplePlayerControlPanel.updatePlayPauseIcon(false);
            simplePlayerControlPanel.contentView.setVisibility(View.VISIBLE);
            simplePlayerControlPanel.showControlsWithTimeout(i);
            if(simplePlayerControlPanel.lockScreenView != null){
                simplePlayerControlPanel.lockScreenView.setVisibility(View.VISIBLE);
            }
            simplePlayerControlPanel.controlsShowing = true;
            simplePlayerControlPanel.controlsVisible = true;
            simplePlayerControlPanel.notifyVisibility(true);
        }
    }

    public static final void hideControls(ImmersivePlayerControlPanel simplePlayerControlPanel, JoinPoint joinPoint) {
        // INVISIBLE keeps the layout space; progress ticks stop, but a pending MSG_HIDE stays and
        // reaches this guard as a no-op.
        if (simplePlayerControlPanel.controlsShowing) {
            simplePlayerControlPanel.contentView.setVisibility(View.INVISIBLE);
            simplePlayerControlPanel.uiHandler.removeMessages(MSG_PROGRESS);
            if(simplePlayerControlPanel.lockScreenView != null){
                simplePlayerControlPanel.lockScreenView.setVisibility(View.INVISIBLE);
            }
            simplePlayerControlPanel.controlsShowing = false;
            simplePlayerControlPanel.controlsVisible = false;
            simplePlayerControlPanel.notifyVisibility(false);
        }
    }

    public static final void onPlayPauseClick(ImmersivePlayerControlPanel simplePlayerControlPanel, JoinPoint joinPoint) {
        // Both listeners get the pre-toggle state before the player changes: while playing they
        // are told true, then pause() runs.
        simplePlayerControlPanel.notifyPlayPauseClicking();
        boolean isPlaying = simplePlayerControlPanel.isPlaying();
        if(simplePlayerControlPanel.playPauseIconClickListener != null){
            simplePlayerControlPanel.playPauseIconClickListener.onPlayPauseIconClick(isPlaying);
        }
        if (isPlaying) {
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow("User click pause"));
            simplePlayerControlPanel.pause();
        } else {
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow("User click play"));
            simplePlayerControlPanel.play();
        }
    }

    public static final void bindPlayPauseClick(ImmersivePlayerControlPanel simplePlayerControlPanel, JoinPoint joinPoint) {
        if (simplePlayerControlPanel.playPauseIcon != null){
            // A click on the icon toggles playback and then re-arms the timers through the base
            // click handler.
            simplePlayerControlPanel.playPauseIcon.setOnClickListener(new LockScreenClickListener(simplePlayerControlPanel));
        }

    }

    // 重新抛出异常而无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
