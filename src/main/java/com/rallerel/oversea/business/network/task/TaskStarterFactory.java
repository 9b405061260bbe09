/*
 * Builds HTTP clients that are tied to an activity's or fragment's lifecycle. Each createStarter
 * call makes a fresh executor on the shared network executor service, wraps it in a
 * TaskStarterOwner and adds that to the lifecycle as an observer, so its requests are cancelled on
 * ON_DESTROY. removeStarter detaches such a client again and ignores any other HttpClient.
 */
package com.rallerel.oversea.business.network.task;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.rallerel.imgo.util.ThreadManager;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

public class TaskStarterFactory {
    public final Lifecycle lifecycle;
    public final Context context;

    public TaskStarterFactory(Lifecycle lifecycle, Context context) {
        this.lifecycle = lifecycle;
        this.context = context;
    }

    public static TaskStarterFactory forActivity(@NonNull AppCompatActivity activity) {
        return of(activity.getLifecycle(), activity);
    }

    public static TaskStarterFactory forFragment(@NonNull Fragment fragment) {
        // Fragment.getContext returns null while the fragment is not attached, so a factory built
        // too early carries a null context.
        return of(fragment.getLifecycle(), fragment.getContext());
    }

    public static TaskStarterFactory of(Lifecycle lifecycle, Context context) {
        return new TaskStarterFactory(lifecycle, context);
    }

    @NonNull
    public HttpClient createStarter() {
        CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        TaskStarterOwner starter = new TaskStarterOwner(context, executor);
        // Without this registration the owner's ON_DESTROY handler never runs and pending calls
        // outlive the screen.
        lifecycle.addObserver(starter);
        return starter;
    }

    public void removeStarter(HttpClient starter) {
        if (starter instanceof TaskStarterOwner) {
            lifecycle.removeObserver((LifecycleObserver) starter);
        }
    }
}
