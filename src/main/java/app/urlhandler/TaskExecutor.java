/*
 * Single shared instance that hands each runnable to the common executor service, which is fetched
 * anew on every call.
 */
package app.urlhandler;

import com.rallerel.imgo.util.ThreadManager;

import java.util.concurrent.ExecutorService;

/**
 * 公共工作线程执行器。
 */
public final class TaskExecutor {

    public static final TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * 执行工作线程
     */
    public void execute(Runnable r) {
        getExecutor().execute(r);
    }

    public final ExecutorService getExecutor() {
        return ThreadManager.getCommonExecutorService();
    }
}
