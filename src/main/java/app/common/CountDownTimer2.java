package app.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Countdown driven by messages on a Handler. Unlike a plain countdown, it can be paused and
 * resumed, keeping the remaining time in millisLeft between ticks.
 */
public abstract class CountDownTimer2 {
	
	/**
	 * 毫秒为单位倒计时总时长，调用start后开始计时，onFinish()回调表明倒计时完成
	 */
	public final long millisInFuture;
	
	/**
	 * 在倒计时过程中的回调间隔的时间
	 */
	public final long countDownInterval;
	
	/** 倒计时剩余的毫秒数 */
	public long millisLeft;
	/** 倒计时结束的时刻（elapsedRealtime） */
	public long stopTime;
	
	public static final int msgTick = 1;
	public volatile boolean cancelled;
	public volatile boolean finished;
	public Handler handler = null;
	
	/**
	 * Holds the timer only weakly, so a queued tick does not keep the timer alive. If the timer
	 * has been collected, the message is dropped.
	 */
	public static class TickHandler extends Handler {
		public WeakReference<CountDownTimer2> timerRef;
		
		public TickHandler(CountDownTimer2 timer) {
			this.timerRef = new WeakReference<CountDownTimer2>(timer);
		}
		
		@Override
		public void handleMessage(android.os.Message msg) {
			final CountDownTimer2 timer = this.timerRef.get();
			if (null == timer) return;
			
			synchronized (timer) {
				if (timer.cancelled) {
					return;
				}
				
				// Remaining time is recomputed from the stop instant on every tick, so late
				// messages never add up to drift.
				timer.millisLeft = timer.stopTime
						- SystemClock.elapsedRealtime();
				
				if (timer.millisLeft <= 0) {
					timer.finished = true;
					timer.onFinish();
				} else if (timer.millisLeft < timer.countDownInterval) {
					// no tick, just delay until done
					sendMessageDelayed(obtainMessage(msgTick), timer.millisLeft);
				} else {
					long lastTickStart = SystemClock.elapsedRealtime();
					timer.onTick(timer.millisLeft);
					
					// take into account user's onTick taking time to execute
					long delay = lastTickStart + timer.countDownInterval
							- SystemClock.elapsedRealtime();
					
					// If onTick overran whole intervals, the missed ticks are skipped. For
					// example, with interval 1000 and an onTick taking 2300, the delay goes -1300,
					// then -300, then 700.
					while (delay < 0L)
						delay += timer.countDownInterval;
					
					sendMessageDelayed(obtainMessage(msgTick), delay);
				}
			}
		}
	}
	
	/**
	 * @param millisInFuture The number of millis in the future from the call
	 *   to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *   is called.
	 * @param countDownInterval The interval along the way to receive
	 *   {@link #onTick(long)} callbacks.
	 */
	public CountDownTimer2(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
		// A fresh timer counts as finished, so pause and resume do nothing before start.
		finished = true;
		handler = new TickHandler(this);
	}
	
	public synchronized void pause() {
		if (finished || cancelled) return;
		
		// The pending tick is removed and millisLeft is taken from the stop instant,
		// so resume continues from there.
		if (handler.hasMessages(msgTick)) millisLeft = stopTime - SystemClock.elapsedRealtime();
		handler.removeMessages(msgTick);
	}
	
	public synchronized void resume() {
		if (finished || cancelled || handler.hasMessages(msgTick)) return;
		
		// Rebases the stop instant on the time that was left.
		stopTime = SystemClock.elapsedRealtime() + millisLeft;
		handler.sendMessage(handler.obtainMessage(msgTick));
	}
	
	/**
	 * Cancel the countdown.
	 */
	public final synchronized void cancel() {
		cancelled = true;
		handler.removeMessages(msgTick);
	}
	
	/**
	 * Start the countdown.
	 */
	public synchronized final CountDownTimer2 start() {
		// A zero or negative duration calls onFinish at once, on the calling thread, without
		// posting a message.
		if (millisInFuture <= 0) {
			finished = true;
			onFinish();
			return this;
		}
		
		// Removes any tick still queued from an earlier run, so only one chain of messages exists.
		cancel();
		
		stopTime = SystemClock.elapsedRealtime() + millisInFuture;
		handler.sendMessage(handler.obtainMessage(msgTick));

		finished = false;
		cancelled = false;
		return this;
	}
	
	/**
	 * Callback fired on regular interval.
	 * @param millisUntilFinished The amount of time until finished.
	 */
	public abstract void onTick(long millisUntilFinished);
	
	/**
	 * Callback fired when the time is up.
	 */
	public abstract void onFinish();
}
