/*
 * Shared base for the presenters here: holds a non-null Context and a view of type V, and makes
 * each subclass answer incoming what codes and MeMessages through handlerMessage.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvenor.personalcenter.main.me.handler.MeMessage;

/**
 * 基础Presenter
 */

public abstract class BasePresenter<V> {
    @NonNull
    protected final Context context;
    @NonNull
    protected final V view;

    protected BasePresenter(@NonNull Context context, @NonNull V view) {
        this.context = context;
        this.view = view;
    }

    public abstract void handlerMessage(int what, MeMessage message);
}
