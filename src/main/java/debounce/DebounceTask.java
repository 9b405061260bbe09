package debounce;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Runs a task once a burst of triggers has settled: each {@link #trigger()} restarts the delay,
 * and the task runs on the main thread when the delay passes without a new trigger. A task bound
 * to an activity does not run once that activity is finishing or gone.
 */
public final class DebounceTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long delayMillis;
    @Nullable
    private final WeakReference<Activity> activityRef;
    private final Runnable runner = this::runIfAlive;

    private DebounceTask(Runnable task, long delayMillis, @Nullable Activity activity) {
        this.task = task;
        this.delayMillis = delayMillis;
        this.activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public static DebounceTask create(Runnable task, long delayMillis, @Nullable Activity activity) {
        return new DebounceTask(task, delayMillis, activity);
    }

    /**
     * Schedules the task after the delay, dropping a run still waiting from an earlier trigger.
     */
    public void trigger() {
        handler.removeCallbacks(runner);
        handler.postDelayed(runner, delayMillis);
    }

    private void runIfAlive() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        task.run();
    }
}
