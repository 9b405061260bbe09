/*
 * Wraps one AdSchedule and a callback so that a finished countdown is reported once as error
 * 700006 with message "time out". cancelTimer detaches the callback first, so a countdown that
 * ends later reports nothing. Plain clicks do nothing, long clicks are consumed, and ticks are
 * ignored.
 */
package ads.loader;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util6.CountdownTimer;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.ViewClickListener;

public class TimeoutAdTask implements ViewClickListener, CountdownTimer.CountdownListener {

    private AdSchedule ad;
    /**
     * Guards the timeout report so repeated finish callbacks send at most one error.
     */
    private boolean finished;
    private CountdownTimer timer;
    @Nullable
    private TimeoutCallback callback;

    public TimeoutAdTask(@NonNull AdSchedule ad, TimeoutCallback callback) {
        this.ad = ad;
        this.finished = false;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks every long click as handled.
        return true;
    }

    @Override
    public void onCountdownTick(long last) {
    }

    @Override
    public void onCountdownFinished() {
        if (!finished) {
            finished = true;
            if (callback != null) {
                callback.onError(ad, String.valueOf(700006), "time out");
            }
        }
    }

    /**
     * Clearing the callback before stopping the timer means even a finish already queued sends
     * nothing.
     */
    public void cancelTimer() {
        callback = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Of these three methods, this class itself calls only onError.
     */
    public interface TimeoutCallback {
        void onStatus(AdSchedule ad, int status);

        void onSuccess(AdSchedule ad, String data, @Nullable String filePath);

        void onError(AdSchedule ad, String errorType, String errorMsg);
    }
}
