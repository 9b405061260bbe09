/*
 * Overlay controls for a video player: a title, a play/pause icon, a seek bar and
 * position/duration labels, wrapped around a single content view. Every playback command and query
 * goes through small helpers that use the DLNA controller while it is connected and the local
 * player otherwise. A Handler drives two timers: a repeating SHOW tick that refreshes progress
 * about once a second, and a delayed HIDE message that auto-hides the panel. Build it with the
 * two-argument constructor, then call bindViews and setPlayer before any show, hide, drag or key
 * event, since those paths dereference contentView and player.
 */
package com.cyvenor.ui.player.detail.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.player.control.ControlPanel;
import com.rallerel.player.touping.dlna.IDLNAController;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.ImgoPlayer;
import com.rallerel.player.widget.PlayerViewPager;

import java.lang.ref.WeakReference;

/**
 * 详情页控制条，支持投屏
 */
public class PlayerFeedControlPanel extends FrameLayout implements ControlPanel {

    private static final String TAG = "PlayerFeedControlPanel";

    /**
     * Root view added as this layout's child; bindViews looks up its children here and show/hide
     * toggle its visibility, so it must be set before either runs.
     */
    private View contentView;
    private TextView videoNameView;
    private ImageView playPauseView;
    private SeekBar progressBar;
    private TextView positionView;
    private TextView durationView;
    private ImgoPlayer player;
    /**
     * Taken from the player in setPlayer; while it reports connected, seeks, play/pause and
     * position queries go to it instead of the local player.
     */
    private IDLNAController dlnaController;
    private VisibilityListener visibilityListener;
    private PlayPauseClickingListener playPauseClickingListener;
    private PlayPauseListener playPauseListener;
    private OnVideoProgressChangeListener videoProgressListener;

    /**
     * HIDE_MESSAGE makes the handler call hide(); SHOW_MESSAGE is the tick that refreshes progress
     * and posts the next tick to itself.
     */
    protected static final int HIDE_MESSAGE = 1;
    private static final int SHOW_MESSAGE = 2;

    /**
     * The panel's visibility state; isShowing returns it, and the SHOW tick only refreshes
     * progress while it is true.
     */
    private boolean controlsVisible = true;
    /**
     * Whether the show/hide timers count as armed; in compact mode show() re-arms them only when
     * this is false, and hide() clears it.
     */
    private boolean hideScheduled = true;
    /**
     * True while the user drags the seek bar or a gesture seek is running; updateProgress then
     * returns 0 and the tick skips refreshing, so player updates don't move the bar under the
     * user's finger.
     */
    private boolean seeking;
    private boolean autoDisappear = true;
    /**
     * Milliseconds before the panel auto-hides after it is shown or touched.
     */
    private int autoHideDelay = 5000;

    /**
     * Created with no explicit Looper, so it runs on the thread that constructs the panel;
     * messages go to the static MessageHandler below.
     */
    private Handler handler = new MessageHandler(PlayerFeedControlPanel.this);

    public PlayerFeedControlPanel(Context context) {
        super(context);
    }

    public PlayerFeedControlPanel(Context context, View contentView) {
        super(context);
        setContentView(contentView);
    }


    private void setContentView(View contentView) {
        this.contentView = contentView;
        addView(contentView);
    }


    public View getContentView() {
        return contentView;
    }


    @Override
    public void setPlayer(ImgoPlayer player) {
        // A null player leaves dlnaController at its previous value.
        this.player = player;
        if (this.player != null) {
            this.dlnaController = this.player.getDLNAController();
        }
        // Clears any drag state left from the previous player so progress updates resume.
        seeking = false;
    }

    /**
     * The four ints are view ids searched inside contentView; an id that isn't found gives a null
     * view, and the later code null-checks every one of these views.
     */
    public void bindViews(TextView videoNameView, int plaProgress, int plaTime, int plaTimeCurrent, int plaPauseId) {
        this.videoNameView = videoNameView;
        progressBar = (SeekBar) contentView.findViewById(plaProgress);
        durationView = (TextView) contentView.findViewById(plaTime);
        positionView = (TextView) contentView.findViewById(plaTimeCurrent);
        playPauseView = (ImageView) contentView.findViewById(plaPauseId);
        setupSeekBar();
        setupPlayPauseClick();
    }

    @Override
    public ImageView getPlayPauseView() {
        return playPauseView;
    }

    private void setupSeekBar() {
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Static flag that blocks pager swiping while the thumb is dragged;
                    // onStopTrackingTouch sets it back to false.
                    PlayerViewPager.swipeDisabled = true;
                    // A one-hour delay (3600000 ms) keeps the panel from auto-hiding during the
                    // drag; the SHOW tick this posts is removed two lines below, so the labels
                    // stay under the user's control.
                    showControlsDelayed(3600000);
                    seeking = true;
                    handler.removeMessages(SHOW_MESSAGE);
                    if (videoProgressListener != null) {
                        videoProgressListener.onStartTrackingTouch();
                    }
                    // Playback is resumed as soon as a drag starts, on the DLNA device or locally.
                    resumePlayback();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    PlayerViewPager.swipeDisabled = false;
                    seeking = false;
                    // Maps bar progress to milliseconds, with a long product to avoid int
                    // overflow: duration 120000, progress 250 of max 1000 gives 30000.
                    long position1 = (long) getDuration() * seekBar.getProgress() / seekBar.getMax();
                    seekTo((int) position1);
                    refreshProgress();
                    // Passes the listener the opposite of the current playing state, since false
                    // == isPlaying() is true only when paused.
                    notifyPlayPauseClick(false);
                    // Restarts the auto-hide countdown at the normal delay, replacing the one-hour
                    // hold.
                    showControlsDelayed(autoHideDelay);
                    handler.sendEmptyMessage(SHOW_MESSAGE);
                    if (videoProgressListener != null) {
                        videoProgressListener.onStopTrackingTouch();
                    }
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Ignores setProgress calls made by updateProgressBar, so only user drags
                    // rewrite the labels here.
                    if (!fromUser) {
                        return;
                    }
                    long duration = getDuration();
                    // The labels preview the drag target without seeking; the real seek happens
                    // only in onStopTrackingTouch.
                    long newPosition = (progress * duration) / seekBar.getMax();
                    if (positionView != null) {
                        positionView.setText(PlayerUtil.formatTime((int) newPosition));
                    }
                    if (durationView != null) {
                        durationView.setText(PlayerUtil.formatTime((int) duration));
                    }

                    if (videoProgressListener != null) {
                        videoProgressListener.onProgressChanged(progress);
                    }
                }
            });
        }
    }

    private void setupPlayPauseClick() {
        if (playPauseView != null) {
            playPauseView.setOnClickListener(new ControlsClickListener() {
                @Override
                public void onClick(View v) {
                    onPlayPauseToggle();
                    super.onClick(v);
                }
            });
        }
    }


    public void setOnVisibilityChangedListener(VisibilityListener listener) {
        visibilityListener = listener;
    }


    public void setPlayPauseIconClickingListener(PlayPauseClickingListener listener) {
        playPauseClickingListener = listener;
    }

    public void setPlayPauseIconClickListener(PlayPauseListener listener) {
        playPauseListener = listener;
    }

    @Override
    public void show(int controlType) {
        // 类型 5 使用较短的自动隐藏时间
        if (controlType == 5) {
            showControls(3000, controlType);
        } else {
            showControls(autoHideDelay, controlType);
        }
    }

    /**
     * In compact mode, only re-arms the timers when none are armed and leaves visibility alone;
     * otherwise, if hidden, refreshes progress and the icon, shows contentView, arms the timers
     * and tells the listener. Calls while already visible do nothing.
     */
    public void showControls(int delay, int controlType) {
        if (player.isCompactMode()) {
            if (!hideScheduled) {
                showControlsDelayed(delay);
                hideScheduled = true;
            }
        } else {
            if (!controlsVisible) {
                refreshProgress();
                notifyPlayPauseClick(false);
                contentView.setVisibility(VISIBLE);
                showControlsDelayed(delay);
                controlsVisible = true;
                hideScheduled = true;
                notifyVisibility(controlsVisible, controlType);
            }
        }
    }

    @Override
    public void hide() {
        // Compact mode works in two steps: the first call hides a visible contentView, and a later
        // call on the hidden view stops the SHOW tick.
        if (player.isCompactMode()) {
            if (contentView.getVisibility() == VISIBLE) {
                contentView.setVisibility(INVISIBLE);
                controlsVisible = false;
            } else if (hideScheduled) {
                handler.removeMessages(SHOW_MESSAGE);
                hideScheduled = false;
            }
        } else {
            if (controlsVisible) {
                contentView.setVisibility(INVISIBLE);
                handler.removeMessages(SHOW_MESSAGE);
                controlsVisible = false;
                hideScheduled = false;
                // Hiding always reports controlType 10 to the listener, whatever type was used to
                // show.
                notifyVisibility(controlsVisible, 10);
            }
        }
    }

    private void notifyVisibility(boolean controlsVisible, int controlType) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(controlsVisible, controlType);
        }
    }

    @Override
    public void notifyControlsTouched() {
        if (visibilityListener != null) {
            visibilityListener.onControlsTouched();
        }
    }

    @Override
    public boolean isShowing() {
        return controlsVisible;
    }

    /**
     * Restarts the SHOW tick at once and, when auto-hide is on and delay is non-zero, replaces any
     * pending HIDE with one after delay; a delay of 0 leaves the pending HIDE as it was.
     */
    public void showControlsDelayed(int delay) {
        LogUtil.d(TAG, "send show message");

        handler.removeMessages(SHOW_MESSAGE);
        handler.sendEmptyMessage(SHOW_MESSAGE);
        if (autoDisappear) {
            Message message = handler.obtainMessage(HIDE_MESSAGE);
            if (delay != 0) {
                handler.removeMessages(HIDE_MESSAGE);
                handler.sendMessageDelayed(message, delay);
            }
        }
    }

    /**
     * Reports the playing state as it is before a toggle, so the icon listener gets true when a
     * pause is about to happen.
     */
    private void notifyPlayingState() {
        if (playPauseView != null && playPauseClickingListener != null) {
            playPauseClickingListener.onPlayPauseClicking(isPlaying());
        }
    }

    private void notifyPlayPauseClick(boolean play) {
        if (playPauseView != null && playPauseClickingListener != null) {
            playPauseClickingListener.onPlayPauseClicking(play == isPlaying());
        }
    }

    /**
     * Order matters: both listeners see the state before the change, then the player is paused if
     * it was playing or resumed otherwise, so the PlayPauseListener's true means "about to pause".
     */
    final void onPlayPauseToggle() {
        notifyPlayingState();
        boolean pause = isPlaying();
        if (playPauseListener != null) {
            playPauseListener.onPlayPauseChanged(pause);
        }
        if (pause) {
			MLog.d("10", TAG, StringUtil2.join(new String[]{"User click pause"}));
            pausePlayback();
        } else {
			MLog.d("10", TAG, StringUtil2.join(new String[]{"User click play"}));
            resumePlayback();
        }
    }

    /**
     * Returns the position it showed, or 0 during a drag; the SHOW tick uses this value to line up
     * its next run with the next whole second.
     */
    @Override
    public int updateProgress(int offset) {
        if (seeking) {
            return 0;
        }
        int position = offset;
        int duration = getDuration();

        updateProgressBar(position, duration);
        if (positionView != null) {
            positionView.setText(PlayerUtil.formatTime(position));
        }

        if (durationView != null) {
            durationView.setText(PlayerUtil.formatTime(duration));
        }
        return position;
    }

    private int refreshProgress() {
        if (player == null) {
            return 0;
        }
        return updateProgress(getCurrentPosition());
    }

    /**
     * Scales position to the bar's range, e.g. max 1000, position 30000 of 120000 gives 250; a
     * duration of 0 or less leaves primary progress unchanged, which avoids dividing by zero.
     */
    private void updateProgressBar(int position, int duration) {
        if (progressBar == null) {
            return;
        }
        if (duration > 0) {
            long pos = (long) (progressBar.getMax()) * position / duration;
            progressBar.setProgress((int) pos);
        }

        int percent = player.getTotalBuffering();
        // Buffering is a percentage of the bar: 40 with max 1000 gives a secondary progress of
        // 400.
        long secondaryProgress = Long.valueOf((long) percent * progressBar.getMax() / 100);
        progressBar.setSecondaryProgress((int) secondaryProgress);
    }

    private void refreshProgressBar() {
        if (player == null) {
            return;
        }
        int position = getCurrentPosition();
        int duration = getDuration();

        updateProgressBar(position, duration);
    }

    /**
     * current is a signed fraction of the bar added to its current value; the first call of a
     * gesture, while seeking is still false, first syncs the bar to the real position. It only
     * moves the bar and the position label and never seeks.
     */
    @Override
    public void seekByPercent(float current, boolean seeking) {
        if (!this.seeking) {
            refreshProgressBar();
        }
        this.seeking = seeking;

        float percent = current;
        if (progressBar != null) {
            int progress = progressBar.getProgress();
            int duration = progressBar.getMax();

            // Example: max 1000, progress 300, current 0.1 gives 400, and with a 120000 ms
            // duration the label shows 48000 ms.
            int newProgress = progress + (int) (duration * percent);


            if (newProgress < 0) {
                // A negative result is pinned to 1 rather than 0; the bar itself keeps values
                // above max within its range.
                newProgress = 1;
            }

            progressBar.setProgress(newProgress); // 改变滑动条的位置

            long totalDuration = getDuration();

            long newPosition = (newProgress * totalDuration) / duration;

            // Keeps the label from showing a time past the end when the computed progress goes
            // beyond the bar's maximum.
            if (newPosition > totalDuration) {
                newPosition = totalDuration;
            }

            if (positionView != null) {
                positionView.setText(PlayerUtil.formatTime((int) newPosition));
            }
        }
    }

    @Override
    public float getProgressPercent() {
        float percent = 0;
        if (progressBar != null) {
            float progress = Integer.valueOf(progressBar.getProgress()).floatValue();
            float duration = progressBar.getMax();
            float f = progress / duration;
            percent = f;
        }
        return percent;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Play/pause toggles only on the first key-down, not on repeats or key-up, and each toggle
        // restarts the auto-hide delay.
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            onPlayPauseToggle();
            showControlsDelayed(autoHideDelay);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Stop pauses only when something is playing; the event is consumed either way.
            if (isPlaying()) {
                notifyPlayingState();
                pausePlayback();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            // Rewind steps 5000 ms back and fast-forward 15000 ms ahead from the current position,
            // for every event with that key code.
            seekTo((getCurrentPosition() - 5000));
            refreshProgress();
            showControlsDelayed(autoHideDelay);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            seekTo((getCurrentPosition() + 15000));
            refreshProgress();
            showControlsDelayed(autoHideDelay);
            return true;
        } else {
            // Any other key keeps the panel up by restarting the auto-hide delay, then gets the
            // normal dispatch.
            showControlsDelayed(autoHideDelay);
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void setVideoName(String str) {
        try {
            // A null title leaves the current text in place.
            if ((str != null) && (videoNameView != null)) {
                videoNameView.setText(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setOnVideoProgressChangeListener(OnVideoProgressChangeListener l) {
        videoProgressListener = l;
    }

    /**
     * Function to set the behavior of auto hide of this controller panel.
     *
     * @param autoDisappear TRUE as default, set FALSE to disable hiding itself.
     */
    @Override
    public void setAutoDisappear(boolean autoDisappear) {
        // Any pending hide is cancelled first; turning the option back on arms a new hide after
        // autoHideDelay.
        handler.removeMessages(HIDE_MESSAGE);
        if (autoDisappear) {
            handler.sendEmptyMessageDelayed(HIDE_MESSAGE, autoHideDelay);
        }
        this.autoDisappear = autoDisappear;
    }

    /**
     * Receives isPlaying() from before the toggle, so true means playback is about to pause.
     */
    public interface PlayPauseListener {
        void onPlayPauseChanged(boolean isPlaying);
    }

    /**
     * Fed by notifyPlayingState with the current state and by notifyPlayPauseClick with its
     * negation after seeks and shows.
     */
    public interface PlayPauseClickingListener {
        void onPlayPauseClicking(boolean isPlaying);
    }

    /**
     * controlType is whatever the caller passed to show(), or 10 when the panel hides.
     */
    public interface VisibilityListener {
        public void onVisibilityChanged(boolean visible, int controlType);

        public void onControlsTouched();
    }

    /**
     * Every click on a control restarts the auto-hide countdown; the play/pause listener in
     * setupPlayPauseClick toggles first and then calls this.
     */
    public class ControlsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showControlsDelayed(autoHideDelay);
        }
    }

    private void seekTo(int position) {
		MLog.d("10", TAG," seekTo=" + position);
        if (isDlnaActive()) {
            dlnaController.notifyDLNASeek(position);
        } else {
            player.seekTo(position);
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
        } else {
            return player.isPlaying();
        }
    }

    /**
     * Checked on every call, so the helpers below switch between the DLNA device and the local
     * player as soon as the connection state changes.
     */
    private boolean isDlnaActive() {
        return (dlnaController != null && dlnaController.isConnected());
    }

    private int getCurrentPosition() {
        if (isDlnaActive()) {
            return dlnaController.getCurrentPosition();
        } else {
            return player.getCurrentPosition();
        }
    }

    private int getDuration() {
        if (isDlnaActive()) {
            return dlnaController.getDuration();
        } else {
            return player.getDuration();
        }
    }

    /**
     * Static and holding the panel through a WeakReference, so queued HIDE and SHOW messages don't
     * keep a detached panel alive; messages that arrive after it is collected are dropped.
     */
    private static class MessageHandler extends Handler {

        WeakReference<PlayerFeedControlPanel> panelRef;

        MessageHandler(PlayerFeedControlPanel sampleControlsPanel) {
            panelRef = new WeakReference<>(sampleControlsPanel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (panelRef == null) {
                return;
            }
            PlayerFeedControlPanel sampleControlsPanel = panelRef.get();
            if (sampleControlsPanel == null) {
                return;
            }
            Message message;

            switch (msg.what) {
                case HIDE_MESSAGE:
                    sampleControlsPanel.hide();
                    break;
                case SHOW_MESSAGE:
                    // While visible, playing and not seeking, the tick refreshes progress and
                    // waits until the next whole second of playback, e.g. position 12345 gives 655
                    // ms; otherwise it waits a flat 1000 ms, so the tick keeps running until
                    // hide() removes it.
                    if (!sampleControlsPanel.seeking && sampleControlsPanel.controlsVisible && sampleControlsPanel.isPlaying()) {
                        int pos = sampleControlsPanel.refreshProgress();
                        int msec = 1000 - (pos % 1000);
                        message = this.obtainMessage(SHOW_MESSAGE);
                        this.sendMessageDelayed(message, msec);
                    } else {
                        message = this.obtainMessage(SHOW_MESSAGE);
                        this.sendMessageDelayed(message, 1000);
                    }
                    break;
            }
        }
    }

}
