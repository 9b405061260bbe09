package com.cyvenor.task;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.http.trace.CollectCallExecutor;

/**
 * The CollectCallExecutor as the com.cyvenor.task callers name it.
 */
public class TaskExecutor extends CollectCallExecutor {

    public TaskExecutor(@NonNull Executor executor, boolean retainResult) {
        super(executor, retainResult);
    }
}
