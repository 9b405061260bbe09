/*
 * Extends Android's CountDownTimer so that each tick and the final finish are passed to a listener
 * that the timer holds only weakly. Because of this, the timer does not keep the listener
 * reachable.
 */
package app.util6;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class CountdownTimer extends CountDownTimer
{
    public interface CountdownListener
    {
        void onCountdownFinished();

        void onCountdownTick(long millisUntilFinished);
    }

    public WeakReference<CountdownListener> listenerRef;

    public CountdownTimer(long millisInFuture, long countDownInterval, CountdownListener listener)
    {
        super(millisInFuture, countDownInterval);
        // Once the listener is garbage-collected, ticks and the finish still fire but nothing is
        // notified.
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onFinish()
    {
        // The field is public and not final, so it is checked for null before it is read.
        CountdownListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null)
        {
            listener.onCountdownFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        CountdownListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null)
        {
            listener.onCountdownTick(millisUntilFinished);
        }
    }
}
