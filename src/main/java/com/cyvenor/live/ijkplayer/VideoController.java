/*
 * Binds a player's playback progress to caller-supplied pause buttons, a plain progress bar and a
 * seek bar, all driven by a SHOW_PROGRESS message that reschedules itself. show() starts that tick
 * chain. Each tick reads position and duration from the MediaPlayerControl, scales them to 0..1000
 * for the bars, updates the time texts and the countdown callback, then posts the next tick at the
 * next whole second. While the seek bar is dragged, ticks stop and the music stream is muted; on
 * release the player seeks, the stream is unmuted and the chain restarts. setMediaPlayer must come
 * before start() or pause(), and onDestory drops pending ticks.
 */
package com.cyvenor.live.ijkplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;

import java.util.Locale;

@SuppressLint("NewApi")
public class VideoController extends MediaController {

    private Context mContext;
    /**
     * Set by setMediaPlayer. start() and pause() use it without a null check, while the refresh
     * and toggle paths return early when it is null.
     */
    private VideoController.MediaPlayerControl mPlayer;

    private ImageButton mPauseButton;
    private ImageButton mPauseButtonSl;
    private SeekBar mSeekProgress;
    private ProgressBar mProgress;
    private TextView mEndTime, mCurrentTime;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, setProgress returns 0
     * without touching views and showProgress does not reschedule, so the tick chain ends until
     * release restarts it.
     */
    private boolean mDragging;
    private static final int SHOW_PROGRESS = 1;
    /**
     * Duration in ms from the last setProgress; the seek listener uses it to map bar values
     * 0..1000 back to ms, so it stays 0 until the first refresh.
     */
    private long mDuration;
    private OnUserAction mUserActionListener;
    private AudioManager mAM;
    private OnHiddenListener mHiddenListener;
    private OnShownListener mShownListener;
    private OnCountdown mCountdown;  // 离直播结束倒计时通知

    private final static String TAG = "VideoController";


    /**
     * Routes SHOW_PROGRESS messages to showProgress through VideoControllerHandler.
     */
    private Handler mHandler = new VideoControllerHandler(this);

    public VideoController(Context context) {
        super(context);
        mContext = context;
        // Uses the application context's AudioManager, which mutes and unmutes the music stream
        // around a drag.
        mAM = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Rounds ms to the nearest second, and minutes are not wrapped into hours: 61500 ms gives 62
     * s, so "01:02" (or "01分02秒"), and 3725000 ms gives "62:05".
     */
    private static String generateTime(long time) {
        int totalSeconds = (int) ((time / 1000.0) + 0.5);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds) / 60;
        String timeFormat = sIsNewTimeFormat ? "%02d分%02d秒" : "%02d:%02d";
        return String.format(Locale.US, timeFormat, minutes, seconds).toString();
    }

    /**
     * Static, so it is shared by every instance; the last initControllerView call that passes a
     * format flag decides it for all of them.
     */
    private static boolean sIsNewTimeFormat = false;

    public void initControllerView(ImageButton b,
                                   ProgressBar bar,
                                   SeekBar seekBar,
                                   TextView curTx,
                                   TextView endTx,
                                   boolean isTimeFormat) {
        initControllerView(null, b, bar, seekBar, curTx, endTx, isTimeFormat);
    }

    public void initControllerView(ImageButton b,
                                   ProgressBar bar,
                                   SeekBar seekBar,
                                   TextView curTx,
                                   TextView endTx) {
        // Passes the current static flag along, so the format stays whatever was last set.
        initControllerView(null, b, bar, seekBar, curTx, endTx, sIsNewTimeFormat);
    }

    public void initControllerView(ImageButton b1,
                                   ImageButton b,
                                   ProgressBar bar,
                                   SeekBar seekBar,
                                   TextView curTx,
                                   TextView endTx,
                                   boolean isTimeFormat) {
        sIsNewTimeFormat = isTimeFormat;
        initControllerView(b1, b, bar, seekBar, curTx, endTx);
    }

    /**
     * Both buttons share mPauseListener, and both bars get a maximum of 1000, so progress is
     * measured in thousandths of the duration. It ends by showing only the ProgressBar; call
     * showSeekBar or showBothSeekBar afterwards to expose the seek bar.
     */
    public void initControllerView(ImageButton b1, ImageButton b,
                                   ProgressBar bar,
                                   SeekBar seekBar,
                                   TextView curTx,
                                   TextView endTx) {
        mPauseButtonSl = b1;
        if (mPauseButtonSl != null) {
            mPauseButtonSl.requestFocus();
            mPauseButtonSl.setOnClickListener(mPauseListener);
        }
        mPauseButton = b;
        if (mPauseButton != null) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(mPauseListener);
        }

        mProgress = bar;
        mSeekProgress = seekBar;
        if (mProgress != null) {
            mProgress.setMax(1000);
        }

        if (mSeekProgress != null) {
            mSeekProgress.setOnSeekBarChangeListener(mSeekListener);
            mSeekProgress.setThumbOffset(1);
            mSeekProgress.setMax(1000);
            mSeekProgress.setMax(1000);
        }
        mEndTime = endTx;
        mCurrentTime = curTx;
        showProcressBar();
    }

    public void showSeekBar() {
        if (mSeekProgress != null) {
            mSeekProgress.setVisibility(View.VISIBLE);
        }
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    public void showProcressBar() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        if (mSeekProgress != null) {
            mSeekProgress.setVisibility(View.GONE);
        }
    }

    public void showBothSeekBar() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        if (mSeekProgress != null) {
            mSeekProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // Posts one tick immediately, and showProgress keeps reposting it, so a single call starts
        // a continuing chain.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    @Override
    public void hide() {
        // Stops the chain, then refreshes bars, texts and button state once more; no view is
        // hidden here.
        mHandler.removeMessages(SHOW_PROGRESS);

        setProgress();
        updatePausePlay();
    }

    public void start() {
        // Requires setMediaPlayer first.
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void setMediaPlayer(VideoController.MediaPlayerControl player) {
        mPlayer = player;
        // Syncs the buttons' selected state with the new player right away.
        updatePausePlay();
    }

    /*
     * Disable the pause buttons if the stream cannot be paused.
     */
    private void disableUnsupportedButtons() {
        // Any IncompatibleClassChangeError from the canPause call is printed and ignored, which
        // leaves the buttons as they were.
        try {
            if (!mPlayer.canPause()) {
                if (mPauseButton != null) {
                    mPauseButton.setEnabled(false);
                }
                if (mPauseButtonSl != null) {
                    mPauseButtonSl.setEnabled(false);
                }
            }
        } catch (IncompatibleClassChangeError ex) {
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public OnUserAction getUserActionListener() {
        return mUserActionListener;
    }

    public void setUserActionListener(OnUserAction userActionListener) {
        mUserActionListener = userActionListener;
    }

    public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    public OnCountdown getmCountdown() {
        return mCountdown;
    }

    public void setCountdown(OnCountdown mCountdown) {
        this.mCountdown = mCountdown;
    }

    /**
     * The delay lines ticks up with whole seconds of playback: position 12300 ms gives a delay of
     * 700 ms. If there is no player, setProgress returns 0 and the chain polls every 1000 ms.
     */
    private void showProgress() {
        if (!mDragging) {
            long pos = setProgress();
            Message msg = mHandler.obtainMessage(SHOW_PROGRESS);
            mHandler.sendMessageDelayed(msg, 1000 - (pos % 1000));
            updatePausePlay();
        }
    }

    /**
     * Returns the position in ms, or 0 with no player or during a drag. Example: position 30000,
     * duration 120000 gives bar value 250. Secondary progress is a fixed 50 units ahead of the
     * primary, capped at 1000, and is not read from the player.
     */
    private long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                long pos = (long) (position * 1000L * 1.0f / duration);
                mProgress.setProgress((int) pos);
                long percent = 50 + pos;
                if (percent >= 1000) {
                    percent = 1000;
                }
                mProgress.setSecondaryProgress((int) percent);
            }
        }
        if (mSeekProgress != null) {
            if (duration > 0) {
                long pos = (long) (position * 1000L * 1.0f / duration);
                mSeekProgress.setProgress((int) pos);
                int percent = 50 + (int) pos;
                if (percent >= 1000) {
                    percent = 1000;
                }
                mSeekProgress.setSecondaryProgress(percent);
            }
        }
        // With a duration of 0 or less the bars are left alone, but the value is still stored and
        // shown in the texts.
        mDuration = duration;

        if (mCountdown != null) {
            // Remaining seconds, rounded to nearest: duration 120000 and position 30400 give 89.6
            // + 0.5, which is 90.
            mCountdown.onCountdown((long) (((mDuration - position) / 1000.0f) + 0.5));
        }

        if (mEndTime != null) {
            mEndTime.setText(generateTime(mDuration));
        }
        if (mCurrentTime != null) {
            // Clamps the elapsed text so it never shows more than the duration.
            mCurrentTime.setText(generateTime(position > mDuration ? mDuration : position));
        }
        return position;
    }

    /**
     * Applies to every bound view. It then re-disables the pause buttons when the player cannot
     * pause; that step calls mPlayer without a null check, so a player must be set.
     */
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if (mPauseButtonSl != null) {
            mPauseButtonSl.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        if (mSeekProgress != null) {
            mSeekProgress.setEnabled(enabled);
        }
        disableUnsupportedButtons();
    }

    /**
     * The listener is told before the toggle, so it sees the pre-click playing state.
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mUserActionListener != null) {
                mUserActionListener.onPauseButtonClick();
            }
            doPauseResume();
        }
    };

    /**
     * A button is selected exactly while the player reports playing. Nothing is updated when
     * mPauseButton is null, even if mPauseButtonSl is bound.
     */
    private void updatePausePlay() {
        if (mPauseButton == null || mPlayer == null) {
            return;
        }

        if (mPlayer.isPlaying()) {
            mPauseButton.setSelected(true);
            if (mPauseButtonSl != null) {
                mPauseButtonSl.setSelected(true);
            }

        } else {
            mPauseButton.setSelected(false);
            if (mPauseButtonSl != null) {
                mPauseButtonSl.setSelected(false);
            }
        }
    }

    /**
     * Resuming also calls show() to restart ticks. Pausing leaves any running chain going, so the
     * bars keep refreshing while paused.
     */
    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }

        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
            show();
        }
        updatePausePlay();
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            if (mUserActionListener != null) {
                mUserActionListener.onSeekBarTouchStart();
            }
            mDragging = true;
            // Muted from touch start until the finally block in onStopTrackingTouch unmutes.
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Preview only, with no seek yet: mDuration 120000 and progress 250 give 30000 ms,
            // shown as "00:30".
            long newposition = (mDuration * progress) / 1000;
            String time = generateTime(newposition);
            if (mCurrentTime != null) {
                mCurrentTime.setText(time);
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            try {
                if (mUserActionListener != null) {
                    mUserActionListener.onSeekBarTouchEnd();
                }
                if (mPlayer != null) {
                    // Uses the same mapping as the preview; the seek is issued once, on release.
                    mPlayer.seekTo((mDuration * bar.getProgress()) / 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Always runs: it unmutes, clears the drag flag, removes any pending tick, refreshes
                // once and starts a fresh tick chain.
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
                mDragging = false;
                hide();
                show();
            }
        }
    };

    /**
     * Dispatches only SHOW_PROGRESS, and drops the message when getTarget() yields null.
     */
    private static class VideoControllerHandler extends BaseInnerHandler<VideoController> {

        public VideoControllerHandler(VideoController target) {
            super(target);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoController target = getTarget();
            if (target == null) {
                return;
            }
            if (msg.what == SHOW_PROGRESS) {
                target.showProgress();
            }
        }
    }

    /**
     * Removing every pending message ends the tick chain, and the countdown listener is released;
     * a later show() would start ticking again.
     */
    public void onDestory() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mCountdown = null;
    }

    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }

    public interface OnUserAction {
        void onSeekBarTouchStart();

        void onSeekBarTouchEnd();

        void onPauseButtonClick();
    }

    public interface OnCountdown {
        void onCountdown(long countdown);
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }
}
