/*
 * Keeps one HttpClient per ExecutorService for the life of the process. A lazily created singleton
 * holds the map. getTaskStarter wraps an executor in a CollectCallExecutor and builds a client the
 * first time that executor is seen, then returns the same client on every later call.
 */
package app.util2;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class ExecutorTaskCache {
    public final Map<ExecutorService, HttpClient> taskStarters = new ArrayMap<>(4);
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile ExecutorTaskCache instance;

    public ExecutorTaskCache() {
    }

    public static ExecutorTaskCache getInstance() {
        if (instance == null) {
            synchronized(ExecutorTaskCache.class) {
                if (instance == null) {
                    instance = new ExecutorTaskCache();
                }
            }
        }

        return instance;
    }

    public HttpClient getTaskStarter(Context context, @NonNull ExecutorService executorService) {
        // Locking the map makes the lookup and the insert atomic. The context passed on the first
        // call for an executor is the one given to the client's constructor; later contexts are
        // ignored.
        synchronized(this.taskStarters) {
            HttpClient taskStarter = this.taskStarters.get(executorService);
            if (taskStarter == null) {
                CollectCallExecutor executor = new CollectCallExecutor(executorService, false);
                taskStarter = new HttpClient(context, executor, null);
                this.taskStarters.put(executorService, taskStarter);
            }

            return taskStarter;
        }
    }
}
