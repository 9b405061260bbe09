package app.crossbow.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the tasks of a chain run: the main thread, or one shared background thread that runs the
 * background tasks in the order they were posted.
 */
public final class Schedulers {

    private static final Schedulers INSTANCE = new Schedulers();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crossbow-background");
        t.setDaemon(true);
        return t;
    });

    private Schedulers() {
    }

    public static Schedulers getInstance() {
        return INSTANCE;
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void postToMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public void postToBackground(Runnable task) {
        background.execute(task);
    }
}
