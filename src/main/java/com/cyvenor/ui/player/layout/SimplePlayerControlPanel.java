/*
 * Hosts a player's control bar inside a FrameLayout and keeps it in step with playback. It shows
 * and hides the bar on a timer and refreshes the seek bar and time labels about once a second.
 * Both jobs run through messages posted to one Handler. User input from the seek bar, the
 * play/pause button and media keys becomes seek, pause and resume calls. Each call goes to the
 * DLNA controller while casting is active, and to the ImgoPlayer otherwise. setPlayer and a
 * content view must be supplied before the show, hide and binding methods are used, since those
 * read both without null checks.
 */
package com.cyvenor.ui.player.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.player.control.ControlPanel;
import com.rallerel.player.touping.controller.DLNAController;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.ImgoPlayer;

import java.lang.ref.WeakReference;

public class SimplePlayerControlPanel extends FrameLayout implements ControlPanel {
    private static final String TAG = "SimplePlayerControlPanel";
    /**
     * Message code for auto-hide; each show posts it delayed by the timeout, and each new post
     * first removes older ones so only the latest deadline counts.
     */
    protected static final int MSG_HIDE = 1;
    /**
     * Message code for the self-rescheduling progress refresh loop run by WeakHandler.
     */
    private static final int MSG_PROGRESS = 2;

    // 控制条内容的链接
    private View contentView;

    private TextView titleView;
    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView durationView;
    private ImageView playPauseView;

    /**
     * True while the user drags the seek bar or slides progress by gesture; while set,
     * updateProgress leaves the views alone and the refresh loop only polls.
     */
    private boolean seeking;

    /**
     * Both visibility flags start true, so the panel counts as visible at first and a showControls
     * call has no effect until some hide has run.
     */
    private boolean controlsVisible = true;
    private boolean lockScreenVisible = true;
    private boolean autoHideEnabled = true;

    /**
     * Static, so one value is shared by every panel instance: cleared when any auto-hide message
     * fires, set again by setAutoDisappear.
     */
    private static boolean autoHideArmed = true;

    /**
     * Milliseconds the bar stays up after a show or an interaction before MSG_HIDE hides it.
     */
    private int defaultTimeout = 5000;

    /**
     * WeakHandler keeps only a weak reference back to this panel, so queued hide and progress
     * messages stop acting once the panel is collected.
     */
    private Handler handler = new WeakHandler(this);

    private ImgoPlayer player;

    private PlayPauseClickingListener playPauseClickingListener;

    // 用户按了播放暂停按钮，通知一下业务层
    private PlayStateListener playPauseClickListener;

    // 锁屏按钮
    private View lockScreenView;

    private VisibilityChangedListener visibilityListener;

    private ControlPanel.OnVideoProgressChangeListener progressChangeListener;

    private ImageView flowUnicomView; // 联通免流图标

    private DLNAController dlnaController;

    public SimplePlayerControlPanel(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets contentView; bindViewsById and initViews look views up inside it,
     * so panels built with the other constructor cannot use them.
     */
    public SimplePlayerControlPanel(Context context, View contentView) {
        super(context);
        setContentView(contentView);
    }

    private void setContentView(View contentView) {
        this.contentView = contentView;
        addView(contentView);
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override
    public void setPlayer(ImgoPlayer player) {
        this.player = player;
        if (this.player != null) {
            // When player is null the DLNA controller field is not touched here.
            dlnaController = this.player.getDLNAController();
        }
        seeking = false;
    }

    /**
     * 获取控制条内所有组件引用
     *
     * @param titleViewId        标题，显示视频名称
     * @param seekBarId          Seek条，拖动进度的
     * @param durationViewId     duration 显示引用
     * @param currentTimeViewId  play time 文字显示处获取引用
     * @param playPauseViewId    暂停播放按钮
     */
    public void bindViewsById(int titleViewId, int seekBarId,
                              int durationViewId, int currentTimeViewId,
                              int playPauseViewId) {
        // Only the title is resolved here; initViews resolves the remaining ids in contentView and
        // then attaches the seek bar and play/pause listeners.
        initViews(
                (TextView) contentView.findViewById(titleViewId),
                seekBarId,
                durationViewId, currentTimeViewId, playPauseViewId
        );
    }

    /**
     * 获取控制条内所有组件引用
     *
     * @param titleView         标题view
     * @param seekBarId         Seek条，拖动进度的
     * @param durationViewId    durationView duration 显示引用
     * @param currentTimeViewId currentTimeView play time 文字显示处获取引用
     * @param playPauseViewId   暂停/播放按钮
     */
    public void initViews(TextView titleView,
                          int seekBarId,
                          int durationViewId,
                          int currentTimeViewId,
                          int playPauseViewId) {
        // 标题
        this.titleView = titleView;
        // Seek 条，拖动的
        seekBar = (SeekBar) contentView.findViewById(seekBarId);
        // duration 显示引用
        durationView = (TextView) contentView.findViewById(durationViewId);
        // play time 文字显示处获取引用
        currentTimeView = (TextView) contentView.findViewById(currentTimeViewId);
        // 暂停/播放按钮
        playPauseView = (ImageView) contentView.findViewById(playPauseViewId);
        // Listeners are attached after the lookups so each one sees the resolved view; an id not
        // found in contentView leaves that view null and its listener is skipped.
        initSeekBarListener();
        initPlayPauseListener();
    }

    public void setLocalPlayerTitleView(TextView tv) {
        titleView = tv;
    }

    public void setChatRoomNoOwnerTitleView(TextView tv) {
        titleView = tv;
    }

    @Override
    public ImageView getPlayPauseView() {
        return playPauseView;
    }

    /**
     * 锁屏键
     */
    public void setLockScreenView(View view) {
        lockScreenView = view;
        LayoutParams flp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // A View can have only one parent, and addView throws if it already has one, so the lock
        // view is detached from any earlier container first.
        ViewParent parent = lockScreenView.getParent();
        // 从之前存在的 parent 上脱离
        if (parent != null) {
            ViewGroup vg2 = (ViewGroup) parent;
            vg2.removeView(lockScreenView);
        }
        // Added after contentView, so it fills the panel and is drawn above the control content.
        addView(lockScreenView, flp);
    }

    private void initSeekBarListener() {
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // An hour-long hide delay keeps the bar up for the whole drag; this call also
                    // posts MSG_PROGRESS, which the removeMessages two lines below cancels again.
                    resetHideTimer(1000 * 3600); // 1h 内都没事
                    seeking = true;
                    handler.removeMessages(MSG_PROGRESS);
                    if (progressChangeListener != null) {
                        progressChangeListener.onSeekStart();
                    }
                    resumePlayback();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seeking = false;
                    // Maps the bar position back to media time in long arithmetic, e.g. duration
                    // 120000 ms, progress 250 of max 1000 gives 30000 ms.
                    long newPosition = (long) getDuration()
                            * seekBar.getProgress() / seekBar.getMax();
                    seekTo((int) newPosition);
                    // The steps run in this order: seek, redraw from the new position, then
                    // restore the normal hide delay and restart the refresh loop stopped at drag
                    // start.
                    syncProgress();
                    notifyPlayPauseState(false);
                    resetHideTimer(defaultTimeout);
                    handler.sendEmptyMessage(MSG_PROGRESS);
                    if (progressChangeListener != null) {
                        progressChangeListener.onSeekStop();
                    }
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromuser) {
                    // Programmatic setProgress calls from updateProgressBar also land here; they
                    // are ignored so only drags rewrite the labels.
                    if (!fromuser) { // 不是用户主动操作
                        return;
                    }
                    long duration = getDuration();
                    // Shows a preview time during the drag without seeking, e.g. duration 60000
                    // ms, progress 500 of max 1000 shows 30000 ms.
                    long newposition = (duration * progress) / seekBar.getMax();
                    if (currentTimeView != null) {
                        currentTimeView.setText(PlayerUtil.formatTime((int) newposition));
                    }
                    if (durationView != null) {
                        durationView.setText(PlayerUtil.formatTime((int) duration));
                    }
                    if (progressChangeListener != null) {
                        progressChangeListener.onSeekProgress(progress);
                    }
                }
            });
        }
    }

    private void initPlayPauseListener() {
        if (playPauseView != null) {
            playPauseView.setOnClickListener(new ShowControlsClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle runs first; super.onClick then restarts the hide timer so the bar
                    // stays up after the tap.
                    togglePlayPause();
                    super.onClick(v);
                }
            });
        }
    }

    public void setOnVisibilityChangedListener(VisibilityChangedListener listener) {
        visibilityListener = listener;
    }

    public void setDefaultTimeout(int timeout) {
        this.defaultTimeout = timeout;
    }

    /**
     * 播放暂停(悬浮层里的那个)按钮被点击后监听器
     */
    public void setPlayPauseIconClickingListener(PlayPauseClickingListener listener) {
        playPauseClickingListener = listener;
    }

    /**
     * 播放暂停按钮时监听器
     */
    public void setPlayPauseIconClickListener(PlayStateListener listener) {
        playPauseClickListener = listener;
    }

    @Override
    public void show(int isLandScape) {
        // Type 5 gets a fixed 3-second display; any other value uses defaultTimeout and is passed
        // on to the visibility listener unchanged.
        if (isLandScape == 5) {// 类型为 5 时显示3秒
            showControls(3000, isLandScape);
        } else {
            showControls(defaultTimeout, isLandScape);
        }
    }

    /**
     * 显示控制条
     *
     * @param timeout 显示的时间, 超过时间后隐藏控制条
     */
    public void showControls(int timeout, int isLandScape) {
        // In fullscreen with a lock view, a show only brings back the lock button; contentView
        // stays as it was and the visibility listener is not called.
        if (player.isFullScreen() && lockScreenView != null) {
            if (!lockScreenVisible) {
                lockScreenView.setVisibility(View.VISIBLE);
                resetHideTimer(timeout);
                lockScreenVisible = true;
            }
        } else if (!controlsVisible) {
            // Progress and button state are refreshed before the view becomes visible, so it never
            // shows stale values.
            syncProgress();
            notifyPlayPauseState(false);
            contentView.setVisibility(View.VISIBLE);
            resetHideTimer(timeout);
            if (lockScreenView != null) {
                lockScreenView.setVisibility(View.VISIBLE);
            }
            controlsVisible = true;
            lockScreenVisible = true;
            notifyVisibilityChanged(controlsVisible, isLandScape);
        }
    }

    @Override
    public void hideControls() {
        // In fullscreen with a lock view, hiding takes two calls: the first hides contentView, the
        // next hides the lock button and stops the refresh loop.
        if (player.isFullScreen() && lockScreenView != null) {
            // 先隐藏控制条，再隐藏锁屏键
            if (contentView.getVisibility() == View.VISIBLE) {
                contentView.setVisibility(View.INVISIBLE);
                // This first stage leaves lockScreenVisible and the progress messages as they are
                // and does not notify the listener.
                controlsVisible = false;
            } else if (lockScreenVisible) {
                lockScreenView.setVisibility(View.INVISIBLE);
                handler.removeMessages(MSG_PROGRESS);
                lockScreenVisible = false;
            }
        } else if (controlsVisible) {
            contentView.setVisibility(View.INVISIBLE);
            handler.removeMessages(MSG_PROGRESS);
            if (lockScreenView != null) {
                lockScreenView.setVisibility(View.INVISIBLE);
            }
            controlsVisible = false;
            lockScreenVisible = false;
            // Hides always report 10 as the second argument, whatever value the matching show
            // passed.
            notifyVisibilityChanged(controlsVisible, 10);
        }
    }

    private void notifyVisibilityChanged(boolean controlsVisible, int isLandScape) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(controlsVisible, isLandScape);
        }
    }

    @Override
    public boolean isShowing() {
        return controlsVisible;
    }

    /**
     * timeout 毫秒后关隐藏控制条
     *
     * @param timeout 毫秒
     */
    public void resetHideTimer(int timeout) {
        LogUtil.debug(TAG, "send show message");
        // 显示控制条和句柄处理进度条更新
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);

        if (autoHideEnabled) {
            Message msg = handler.obtainMessage(MSG_HIDE);
            // A timeout of 0 schedules no new hide, but any hide message already queued is left in
            // place.
            if (timeout != 0) {
                handler.removeMessages(MSG_HIDE); // 去除之前的句柄的事件
                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    // 通知播放暂停(悬浮层里的那个)按钮被点击
    private void notifyPlayPauseClicking() {
        if (playPauseView != null && playPauseClickingListener != null) {
            // Reports the state before the toggle: true means a pause is about to happen.
            playPauseClickingListener.onPlayPauseClicking(isPlaying());
        }
    }

    /**
     * 通知播放暂停按钮状态
     *
     * @param isPlay 播放状态
     */
    private void notifyPlayPauseState(boolean isPlay) {
        if (playPauseView != null && playPauseClickingListener != null) {
            // Passes true when isPlaying() equals isPlay; with false, as every caller here passes,
            // listeners receive true when playback is paused.
            playPauseClickingListener.onPlayPauseClicking(isPlay == isPlaying());
        }
    }

    final void togglePlayPause() {
        notifyPlayPauseClicking();
        // The state is read once, before any change, so the listener and the branch below act on
        // the same pre-toggle value.
        final boolean isPlaying = isPlaying();
        if (playPauseClickListener != null) {
            playPauseClickListener.onPlayStateChanged(isPlaying);
        }
        if (isPlaying) {
            MLog.d("10", TAG, StringUtil2.join(new String[]{
                    "User click pause"
            }));
            pausePlayback();
        } else {
            MLog.d("10", TAG, StringUtil2.join(new String[]{
                    "User click play"
            }));
            resumePlayback();
        }
    }

    @Override
    public int updateProgress(int i) {
        // While dragging, outside progress updates are dropped so they do not fight the user's
        // thumb; 0 is returned in that case.
        if (seeking) {
            return 0;
        }
        int duration = getDuration();
        updateProgressBar(i, duration);
        if (currentTimeView != null) {
            currentTimeView.setText(PlayerUtil.formatTime(i));
        }
        if (durationView != null) {
            durationView.setText(PlayerUtil.formatTime(duration));
        }
        // Returns the position so the refresh loop can line its next tick up with a whole second.
        return i;
    }

    private int syncProgress() {
        if (player == null) {
            return 0;
        }
        int position = getCurrentPosition();
        return updateProgress(position);
    }

    private void updateProgressBar(int position, int duration) {
        if (seekBar == null) {
            return;
        }
        if (duration > 0) {
            // use long to avoid overflow
            long pos = (long) seekBar.getMax() * position / duration;
            seekBar.setProgress((int) pos);
        }

        // Runs even when duration is 0; the buffered percentage is scaled to the bar, e.g. 40 with
        // max 1000 gives secondary progress 400.
        int percent = player.getTotalBuffering();
        Long l1 = Long.valueOf((long) percent * seekBar.getMax() / 100);
        seekBar.setSecondaryProgress(l1.intValue());
    }

    private void updateProgressFromPlayer() {
        if (player == null) {
            return;
        }
        int position = getCurrentPosition();
        int duration = getDuration();
        updateProgressBar(position, duration);
    }

    @Override
    public void slideProgress(float length, boolean fromuser) {
        // At the start of a slide gesture the bar is first resynced from the player, so the offset
        // is added to the real position.
        if (!seeking) {
            updateProgressFromPlayer();
        }
        seeking = fromuser;
        if (seekBar == null) { // 异常防护
            return;
        }
        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        // length is a fraction of the whole bar, e.g. 0.1 with max 1000 moves from 300 to 400;
        // with duration 60000 ms the label then reads 24000 ms.
        progress += (int) (length * max);
        if (progress < 0) {
            // A negative result is set to 1, not 0; there is no upper bound check on the bar value
            // here.
            progress = 1;
        }
        seekBar.setProgress(progress);
        long duration = getDuration();
        long newposition = (duration * progress) / max;
        // Caps only the time label; the bar value itself is not capped here.
        if (newposition > duration) {
            newposition = duration;
        }
        if (currentTimeView != null) {
            currentTimeView.setText(PlayerUtil.formatTime((int) newposition));
        }
    }

    @Override
    public float getProgressPercent() {
        if (seekBar != null) {
            float progress = Integer.valueOf(seekBar.getProgress()).floatValue();
            int max = seekBar.getMax();
            return progress / max;
        } else {
            return 0.0F;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Play/pause keys act only on the first key-down, so holding the key or releasing it does
        // not toggle again.
        if (event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            togglePlayPause();
            resetHideTimer(defaultTimeout);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (isPlaying()) {
                notifyPlayPauseClicking(); // 通知层
                pausePlayback();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys go to normal dispatch without restarting the hide timer.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hideControls();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            // Steps 5 seconds back; the result is passed on even when below zero.
            seekTo(getCurrentPosition() - 5000); // milliseconds
            syncProgress();
            resetHideTimer(defaultTimeout);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // Steps 15 seconds forward.
            seekTo(getCurrentPosition() + 15000); // milliseconds
            syncProgress();
            resetHideTimer(defaultTimeout);
            return true;
        } else {
            // Any other key counts as activity and keeps the bar up before normal dispatch.
            resetHideTimer(defaultTimeout);
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void setVideoName(String videoName) {
        // A null name or an unset title view leaves the title as it is.
        try {
            if (null != videoName && null != titleView) {
                titleView.setText(videoName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void setOnVideoProgressChangeListener(ControlPanel.OnVideoProgressChangeListener listener) {
        progressChangeListener = listener;
    }

    @Override
    public void setAutoDisappear(boolean isAuto) {
        // Re-arms the shared flag and clears any pending hide before deciding whether to schedule
        // a fresh one.
        autoHideArmed = true;
        handler.removeMessages(MSG_HIDE);
        if (isAuto) {
            handler.sendEmptyMessageDelayed(MSG_HIDE, defaultTimeout);
        }
        // Stored last; resetHideTimer reads this flag to decide whether later shows schedule a
        // hide.
        this.autoHideEnabled = isAuto;
    }

    // ----------------------------------- 以下是接口定义 -----------------------------------
    public interface PlayPauseClickingListener {
        void onPlayPauseClicking(boolean isPlaying);
    }

    public interface VisibilityChangedListener {
        void onVisibilityChanged(boolean isShowing, int isLandScape);
    }

    public interface PlayStateListener {
        void onPlayStateChanged(boolean isPlay);
    }

    /**
     * 以弱引用持有控制条，处理自动隐藏和进度刷新
     */
    private static class WeakHandler extends Handler {
        WeakReference<SimplePlayerControlPanel> ref;

        WeakHandler(SimplePlayerControlPanel scpc) {
            ref = new WeakReference<>(scpc);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both checks return early so messages left in the queue after the panel is gone do
            // nothing.
            if (ref == null) {
                return;
            }
            SimplePlayerControlPanel spcp = ref.get();
            if (null == spcp) {
                return;
            }
            int pos;
            switch (msg.what) {
                case MSG_HIDE:
                    autoHideArmed = false;
                    spcp.hideControls();
                    break;
                case MSG_PROGRESS:
                    // While no refresh is useful, the loop keeps polling every second instead of
                    // stopping, so it resumes on its own once playback is visible and running.
                    if (spcp.seeking || !spcp.controlsVisible || !spcp.isPlaying()) {
                        sendMessageDelayed(obtainMessage(MSG_PROGRESS), 1000L);
                        return;
                    }
                    pos = spcp.syncProgress();
                    msg = obtainMessage(MSG_PROGRESS);
                    // Aims the next tick at the next whole second of playback, e.g. position 12345
                    // ms waits 655 ms to land near 13000.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    break;
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class ShowControlsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            resetHideTimer(defaultTimeout);
        }
    }

    public boolean isAutoHideArmed() {
        return autoHideArmed;
    }

    public void setFlowUnicomView(ImageView view) {
        flowUnicomView = view;
    }

    public void setFlowUnicomVisible(boolean isVisible) {
        if (flowUnicomView != null) {
            flowUnicomView.setVisibility(isVisible ? View.VISIBLE
                    : View.GONE);
        }
    }

    public void setFlowUnicomImage(String key) {
        if (flowUnicomView != null) {
            int ret = FreeLayout.getImageRes(key);
            // A lookup result of -1 means no image for the key, and the current image is kept.
            if (ret != -1) {
                flowUnicomView.setImageResource(ret);
            }
        }
    }

    // ---------------------------------投屏相关---------------------------------
    private void seekTo(final int pos) {
        MLog.d("10", TAG, " seekTo=" + pos);
        // This routing block decides each call: while casting, seeks, pause, resume and playback
        // queries go to the DLNA controller, otherwise to the local player.
        if (isDlnaActive()) {
            dlnaController.notifyDLNASeek(pos);
        } else {
            player.seekTo(pos);
        }
    }

    private void resumePlayback() {
        if (isDlnaActive()) {
            dlnaController.notifyDLNAResume();
        } else {
            player.start();
        }
    }

    private void pausePlayback() {
        if (isDlnaActive()) {
            dlnaController.notifyDLNAPause();
        } else {
            player.pause();
        }
    }

    private boolean isPlaying() {
        if (isDlnaActive()) {
            return dlnaController.isPlaying();
        }
        return player.isPlaying();
    }

    private boolean isDlnaActive() {
        // Casting counts only when a controller exists and reports that it is casting; a
        // controller that is not casting leaves control with the local player.
        return dlnaController != null && dlnaController.isCasting();
    }

    private int getCurrentPosition() {
        if (isDlnaActive()) {
            return dlnaController.getCurrentPosition();
        }
        return player.getCurrentPosition();
    }

    private int getDuration() {
        if (isDlnaActive()) {
            return dlnaController.getDuration();
        }
        return player.getDuration();
    }
}
