/*
 * Base fragment that gives each instance its own HTTP call executor for its lifetime. onCreate
 * builds a CollectCallExecutor on the shared network thread pool and wraps it in an HttpClient.
 * onDestroy cancels every call still running.
 */
package com.rallerel.oversea.offline.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.util.ThreadManager;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

public abstract class BaseFragment extends RootFragment {

    public CollectCallExecutor taskManager;
    public HttpClient taskStarter;

    /**
     * Returns null before onCreate and after onDestroy.
     */
    public HttpClient getTaskStarter() {
        return taskStarter;
    }

    public BaseFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskManager = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        taskStarter = new HttpClient(getActivity(),  taskManager, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // taskManager is cancelled but not cleared, unlike taskStarter below.
        if (taskManager != null) {
            taskManager.cancelAll();
        }
        taskStarter = null;
    }
}
