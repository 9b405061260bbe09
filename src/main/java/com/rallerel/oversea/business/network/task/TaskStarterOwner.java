package com.rallerel.oversea.business.network.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

/**
 * HttpClient that also observes a lifecycle. It keeps its own reference to the executor so that
 * ON_DESTROY can cancel that executor's requests.
 */
class TaskStarterOwner extends HttpClient implements LifecycleObserver {
    public CollectCallExecutor taskExecutor;

    public TaskStarterOwner(@Nullable Context context, @NonNull CollectCallExecutor executor) {
        super(context, executor, null);
        this.taskExecutor = executor;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (taskExecutor != null) {
            taskExecutor.cancelAll();
        }
    }
}
