package ad.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Counts down against SystemClock.elapsedRealtime, so changes to the wall clock do not shift the
 * finish time. Ticks run on the looper of the thread that constructs the timer, because the
 * handler is created without one.
 */
public abstract class CountdownTimer {

   /**
    * The interval in millis that the user receives callbacks
    */
   public final long interval;

   /**
    * Written only by the handler on each tick, so after pause() it holds the value from the last
    * tick, not the exact moment of pausing.
    */
   public long remainingMillis;
   public volatile boolean paused;
   public volatile boolean finished;
   public long targetTime;
   public final long duration;

   /**
    * The handler holds the timer weakly; once the timer is collected, pending ticks are ignored.
    */
   public Handler handler = new TimerHandler(this);

   public static final int MSG_TICK = 1;

   /**
    * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
    *                          until the countdown is done and {@link #onFinish()}
    *                          is called.
    * @param countDownInterval The interval along the way to receive
    *                          {@link #onTick(long)} callbacks.
    */
   public CountdownTimer(long millisInFuture, long countDownInterval) {
      duration = millisInFuture;
      interval = countDownInterval;
      // A timer that was never started counts as finished, so cancelTick() and resume() do nothing
      // before start().
      finished = true;
   }
   
   /**
    * 中断定时
    */
   public final synchronized void pause() {
   	paused = true;
      handler.removeMessages(MSG_TICK);
   }
   
   /**
    * 取消定时器中的tick消息，但不暂停剩余时间的倒数
    */
   public synchronized void cancelTick() {
   	if(finished || paused) return;

      handler.removeMessages(MSG_TICK);
   }
   
   /**
    * 恢复定时
    */
   public synchronized void resume() {
   	if(finished) return;
      paused = false;
      targetTime = SystemClock.elapsedRealtime() + remainingMillis;
      handler.sendMessage(handler.obtainMessage(MSG_TICK));
   }

   /**
    * Start the countdown.
    */
   public synchronized final CountdownTimer start() {
      // A zero or negative duration finishes at once on the calling thread, with no onTick.
      if (duration <= 0) {
         finished = true;
         onFinish();
         return this;
      }
      // Drops ticks left from an earlier run so two tick chains never run together.
      pause();
      targetTime = SystemClock.elapsedRealtime() + duration;
      handler.sendMessage(handler.obtainMessage(MSG_TICK));
      finished = false;
      paused = false;
      return this;
   }


   /**
    * Callback fired on regular interval.
    *
    * @param millisUntilFinished The amount of time until finished.
    */
   public abstract void onTick(long millisUntilFinished);

   /**
    * Callback fired when the time is up.
    */
   public abstract void onFinish();

   public static class TimerHandler extends Handler {
      public WeakReference<CountdownTimer> timerRef;

      public TimerHandler(CountdownTimer timer) {
         timerRef = new WeakReference<>(timer);
      }

      @Override
      public void handleMessage(Message msg) {
         CountdownTimer timer = timerRef.get();
         synchronized (CountdownTimer.class) {

            if(timer == null || isPaused(timer)) {
               return;
            }

            // Remaining time is recomputed from the target on every tick, so late messages do not
            // add up to drift.
            setRemainingMillis(timer, getTargetTime(timer) - SystemClock.elapsedRealtime());

            if (getRemainingMillis(timer) <= 0) {
               setFinished(timer, true);
               timer.onFinish();
            } else if (getRemainingMillis(timer) < getInterval(timer)) {
               // With duration 10000 and interval 3000, ticks report 10000, 7000 and 4000; the
               // last 1000 gets no onTick and the next message finishes.
               sendMessageDelayed(obtainMessage(MSG_TICK), getRemainingMillis(timer));//剩余不足一个间隔，直接发送到结束时间
            } else {

               long lastTickStart = SystemClock.elapsedRealtime();
               timer.onTick(getRemainingMillis(timer));

               // take into account user's onTick taking time to execute
               long delay = lastTickStart + getInterval(timer) - SystemClock.elapsedRealtime();

               // special case: user's onTick took more than interval to
               // complete, skip to next interval
               while (delay < 0) delay += getInterval(timer);

               // Interval must be positive. If onTick takes 7000 with interval 3000, delay goes
               // -4000, -1000, 2000, skipping the missed ticks.
               sendMessageDelayed(obtainMessage(MSG_TICK), delay);
            }

         }
      }
   }

   public static long getTargetTime(CountdownTimer timer) {
      return timer.targetTime;
   }

   public static boolean isPaused(CountdownTimer timer) {
      return timer.paused;
   }

   public static boolean setFinished(CountdownTimer timer, boolean finished) {
      timer.finished = finished;
      return finished;
   }

   public static long setRemainingMillis(CountdownTimer timer, long remainingMillis) {
      timer.remainingMillis = remainingMillis;
      return remainingMillis;
   }

   public static long getRemainingMillis(CountdownTimer timer) {
      return timer.remainingMillis;
   }

   public static long getInterval(CountdownTimer timer) {
      return timer.interval;
   }
}
