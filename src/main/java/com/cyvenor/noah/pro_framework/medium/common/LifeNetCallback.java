/*
 * Forwards network results to subclasses only while an observed Lifecycle is between ON_CREATE and
 * ON_DESTROY. The constructor registers the instance as an observer, and the annotated lifecycle
 * methods set and clear the created flag. Each final result method checks that flag, calls its
 * abstract counterpart, then unregisters the observer, so one registration handles at most one
 * result.
 */
package com.cyvenor.noah.pro_framework.medium.common;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.cyvenor.noah.network.BaseNetworkCallback;

/**
 * Network callback that only forwards results while its lifecycle is created,
 * and stops observing the lifecycle once a result has been delivered.
 */
public abstract class LifeNetCallback<T> extends BaseNetworkCallback<T> implements LifecycleObserver {

    private final Lifecycle lifecycle;

    /**
     * Silences the lint error for androidx Preconditions, which is a restricted library API.
     */
    @SuppressLint("RestrictedApi")
    public LifeNetCallback(Lifecycle lifecycle) {
        // A null lifecycle throws NullPointerException. addObserver replays past events, so an
        // owner that is already created sends ON_CREATE at once.
        this.lifecycle = Preconditions.checkNotNull(lifecycle);
        this.lifecycle.addObserver(this);
    }

    private static final String TAG = "LifecycleNetworkCallbac";
    private boolean created = false;

    private boolean isCreated(){
        return created;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate(LifecycleOwner owner) {
        created = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner) {
        created = false;
        if (owner != null && owner.getLifecycle() != null) {
            owner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public final void onSuccess(T t) {
        // Results that arrive before ON_CREATE or after ON_DESTROY are dropped.
        if (!isCreated()) {
            return;
        }
        onSuccess3(t);
        lifecycle.removeObserver(this);
    }

    @Override
    public final void onFailure(T t) {
        if (!isCreated()) {
            return;
        }
        isValidResponse(t);
        lifecycle.removeObserver(this);
    }

    @Override
    public final void onError(Throwable throwable) {
        if (!isCreated()) {
            return;
        }
        onError3(throwable);
        lifecycle.removeObserver(this);
    }

    public abstract void onSuccess3(T t);

    public abstract void onError3(Throwable throwable);

    public abstract void isValidResponse(T t);
}
