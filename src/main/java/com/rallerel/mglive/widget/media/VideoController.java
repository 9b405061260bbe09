/*
 * A MediaController subclass that drives caller-supplied buttons, a progress bar, a seek bar and
 * two time labels from a PlayerControl. show() starts a message loop on a handler: each tick reads
 * position and duration, scales them into a 0–1000 bar range, updates the labels and a countdown
 * listener, then schedules the next tick for the next whole second. Dragging the seek bar sets
 * userSeeking, which stops that loop and mutes the music stream. Releasing the seek bar seeks the
 * player, unmutes and restarts the loop through hide() then show(). release() clears pending
 * messages, which ends the loop.
 */
package com.rallerel.mglive.widget.media;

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

import com.rallerel.mglive.basic.service.toolkit.handler.WeakReferenceHandler;

import java.util.Locale;

public class VideoController extends MediaController {

	private static final String TAG = VideoController.class.getSimpleName();

	public interface OnShownListener {
		void onShown();
	}

	public interface OnHiddenListener {
		void onHidden();
	}

	public interface CountdownListener {
		void onTick(long countdown);
	}

	/**
	 * Positions and durations from this interface are treated as milliseconds, since formatTime
	 * divides them by 1000.
	 */
	public interface PlayerControl {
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

	private PlayerControl mediaPlayer;
	private Context context;
	private TextView durationText;
	private TextView currentTimeText;
	private ImageButton playButton;
	private ImageButton pauseButton;
	private ProgressBar progressBar;
	private SeekBar seekBar;
	private long duration;
	private boolean userSeeking;
	private AudioManager audioManager;
	/**
	 * Static, so one value is shared by every instance; the five-argument setControls passes the
	 * current value through unchanged.
	 */
	private static boolean chineseTimeFormat;
	private CountdownListener countdownListener;

	private static final int MSG_UPDATE_PROGRESS = 1;
	/**
	 * When getOwner() returns null the tick is dropped without rescheduling, so the update loop
	 * stops.
	 */
	private static class ProgressHandler extends WeakReferenceHandler<VideoController> {

		public ProgressHandler(VideoController mc) {
			super(mc);
		}

		@Override
		public void handleMessage(Message msg) {
			VideoController me = getOwner();
			if (me == null) {
				return;
			}
			switch (msg.what) {
			case MSG_UPDATE_PROGRESS:
				me.scheduleProgressUpdate();
				break;

			default:
				break;
			}
		}
	}
	private Handler handler = new ProgressHandler(this);

	public VideoController(Context context) {
		super(context);
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Rounds to the nearest second, and minutes are not wrapped into hours: 61500 ms gives 62 s,
	 * shown as "01:02", and 3725000 ms gives "62:05".
	 */
	private static String formatTime(long time) {
		int totalSeconds = (int)(time/1000.0 + 0.5);
		int seconds = totalSeconds % 60;
		int minutes = totalSeconds / 60;
		String s = String.format(Locale.US, chineseTimeFormat ? "%02d分%02d秒" : "%02d:%02d", minutes, seconds).toString();
		return s;
	}

	public void setControls(ImageButton play, ProgressBar progress, SeekBar seek, TextView currentTime,
							TextView duration, boolean isChineseTimeFormat) {
		setControls(null, play, progress, seek, currentTime, duration, isChineseTimeFormat);
	}

	public void setControls(ImageButton play, ProgressBar progress, SeekBar seek, TextView currentTime, TextView duration) {
		setControls(null, play, progress, seek, currentTime, duration, chineseTimeFormat);
	}

	public void setControls(ImageButton pauseBut, ImageButton playBut, ProgressBar progress,
							SeekBar seek, TextView currentTime, TextView duration, boolean isChineseTimeFormat) {
		chineseTimeFormat = isChineseTimeFormat;
		bindControls(pauseBut, playBut, progress, seek, currentTime, duration);
	}

	/**
	 * The first button is stored in playButton and the second in pauseButton. Both get the same
	 * click listener, which toggles playback. Both bars use a maximum of 1000, so progress is in
	 * tenths of a percent. The call ends with showProgressBar, so the seek bar starts hidden.
	 */
	public void bindControls(ImageButton pauseBut, ImageButton playBut, ProgressBar progress,
							 SeekBar seek, TextView currentTime, TextView duration) {

		playButton = pauseBut;
		if (playButton != null) {
			playButton.requestFocus();
			playButton.setOnClickListener(clickListener);
		}

		pauseButton = playBut;
		if (pauseButton != null) {
			pauseButton.requestFocus();
			pauseButton.setOnClickListener(clickListener);
		}

		progressBar = progress;
		seekBar = seek;

		if (progressBar != null) {
			progressBar.setMax(1000);
		}

		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(seekBarListener);
			seekBar.setThumbOffset(1);
			seekBar.setMax(1000);
			seekBar.setMax(1000);
		}

		durationText = duration;
		currentTimeText = currentTime;

		showProgressBar();

	}

	public void showSeekBar() {
		if (seekBar != null) {
			seekBar.setVisibility(VISIBLE);
		}
		if (progressBar != null) {
			progressBar.setVisibility(GONE);
		}
	}

	public void showProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(VISIBLE);
		}
		if (seekBar != null) {
			seekBar.setVisibility(GONE);
		}
	}

	public void showAllBars() {
		if (progressBar != null) {
			progressBar.setVisibility(VISIBLE);
		}
		if (seekBar != null) {
			seekBar.setVisibility(VISIBLE);
		}
	}

	@Override
	public void show() {
		// Starts the self-rescheduling update loop by posting its first tick immediately.
		handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);

	}

	@Override
	public void hide() {
		// Stops the loop but still does one last refresh, so the labels and button state reflect
		// the moment it stopped.
		handler.removeMessages(MSG_UPDATE_PROGRESS);
		refreshProgress();
		updatePlayButtons();
	}

	public void startPlayback() {
		mediaPlayer.start();
	}

	public void pausePlayback() {
		mediaPlayer.pause();
	}

	public void setMediaPlayer(PlayerControl player) {
		mediaPlayer = player;
		updatePlayButtons();
	}

	/**
	 * Only ever disables the buttons, so after setEnabled(true) they stay enabled unless the
	 * player reports it cannot pause.
	 */
	private void updatePauseAvailability() {
		try {
			if (!mediaPlayer.canPause()) {
				if (pauseButton != null) {
					pauseButton.setEnabled(false);
				}
				if (playButton != null) {
					playButton.setEnabled(false);
				}
			}
		} catch (IncompatibleClassChangeError ex) {
			ex.printStackTrace();
		}
	}

	private UserActionListener userActionListener;

	public UserActionListener getUserActionListener() {
		return userActionListener;
	}

	public void setUserActionListener(UserActionListener userActionListener) {
		this.userActionListener = userActionListener;
	}

	private OnShownListener onShownListener;

	public void setOnShownListener(OnShownListener shownListener) {
		onShownListener = shownListener;
	}

	private OnHiddenListener onHiddenListener;

	public void setOnHiddenListener(OnHiddenListener hiddenListener) {
		onHiddenListener = hiddenListener;
	}

	public CountdownListener getmCountdown() {
		return countdownListener;
	}

	public void setCountdown(CountdownListener countdownListener) {
		this.countdownListener = countdownListener;
	}

	/**
	 * Returning while the user is seeking breaks the chain; onStopTrackingTouch restarts it.
	 */
	private void scheduleProgressUpdate() {
		if (userSeeking) {
			return;
		}
		long position = refreshProgress();

		Message msg = handler.obtainMessage(MSG_UPDATE_PROGRESS);
		// Aligns ticks to second boundaries: at position 2300 the delay is 700 ms, so the next
		// tick lands at 3000.
		handler.sendMessageDelayed(msg, 1000 - (position % 1000));

		updatePlayButtons();
	}

	/**
	 * Returns 0 without touching any view when there is no player or a seek is in progress. When
	 * duration is 0 or less, the bars are left alone but the labels and countdown are still
	 * updated.
	 */
	private long refreshProgress() {
		if (mediaPlayer == null || userSeeking) {
			return 0;
		}

		int position = mediaPlayer.getCurrentPosition();
		int duration = mediaPlayer.getDuration();
		if (progressBar != null && duration > 0) {
			// Example: position 30000 of 120000 gives 250. The secondary band is drawn 50 past
			// that, capped at 1000; it is not taken from getBufferPercentage.
			long pos = (long) (1000L * position * 1f / duration);
			progressBar.setProgress((int) pos);
			long secondaryProgress = pos + 50;
			progressBar.setSecondaryProgress((int) (secondaryProgress < 1000 ? secondaryProgress : 1000));
		}

		if (seekBar != null && duration > 0) {
			long pos = (long) (1000L * position * 1f / duration);
			seekBar.setProgress((int) pos);
			int secondaryProgress = (int)(pos + 50);
			seekBar.setSecondaryProgress((secondaryProgress < 1000 ? secondaryProgress : 1000));
		}

		// Cached so the seek-bar listener can turn a 0–1000 progress back into milliseconds.
		this.duration = duration;

		if (countdownListener != null) {
			// Remaining seconds, rounded: (120000 - 30000) / 1000 + 0.5 gives 90.
			long timeout = (long)((this.duration - position)/1000.0f + 0.5);
			countdownListener.onTick(timeout);
		}

		if (durationText != null) {
			durationText.setText(formatTime(this.duration));
		}
		if (currentTimeText != null) {
			// Clamped so the elapsed label never shows more than the total.
			currentTimeText.setText(formatTime(position > this.duration ? this.duration : position));
		}

		return position;
	}

	private void updatePlayButtons() {
		if (pauseButton == null || mediaPlayer == null) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			pauseButton.setSelected(true);
			if (playButton != null) {
				playButton.setSelected(true);
			}
		} else {
			pauseButton.setSelected(false);
			if (playButton != null) {
				playButton.setSelected(false);
			}
		}
	}

	/**
	 * Starting calls show() to restart the loop, while pausing leaves it running so the labels and
	 * buttons keep refreshing.
	 */
	private void togglePlayPause() {
		if (mediaPlayer == null) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		} else {
			mediaPlayer.start();
			show();
		}
		updatePlayButtons();
	}

	private void seekTo(long to) {
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.seekTo(to);
	}

	/**
	 * Applies to all four controls; updatePauseAvailability then may disable the buttons again.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		if (playButton != null) {
			playButton.setEnabled(enabled);
		}
		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}
		if (seekBar != null) {
			seekBar.setEnabled(enabled);
		}
		updatePauseAvailability();
	}

	/**
	 * Removing every message ends the update loop. Only the countdown listener is cleared; the
	 * other listeners stay set.
	 */
	public void release() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		countdownListener = null;
	}

	private OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (userActionListener != null) {
				userActionListener.onControlClick();
			}
			togglePlayPause();
		}
	};

	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
			if (userActionListener != null) {
				userActionListener.onSeekStart();
			}
			userSeeking = true;
			// The music stream stays muted until the touch ends.
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
			if (fromuser) {
				// Previews the target time from the cached duration: duration 120000 with progress
				// 250 gives 30000 ms, shown as "00:30".
				String text = formatTime(duration * progress / 1000);
				if (currentTimeText != null) {
					currentTimeText.setText(text);
				}
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				if (userActionListener != null) {
					userActionListener.onSeekEnd();
				}
				seekTo(duration * seekBar.getProgress() / 1000);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
				userSeeking = false;
				hide();
				show();
			}
		}
	};

	/**
	 * Each callback fires before the controller acts: onSeekStart before userSeeking is set,
	 * onSeekEnd before the seek, and onControlClick before the toggle.
	 */
	public interface UserActionListener {
		void onSeekStart();
		void onSeekEnd();
		void onControlClick();
	}
}
