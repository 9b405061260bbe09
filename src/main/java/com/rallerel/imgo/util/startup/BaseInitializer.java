package com.rallerel.imgo.util.startup;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import app.util7.Logger2;

/**
 * Base of the app's start-up steps (androidx.startup initializers). {@link #create} runs the
 * step's {@link #createStartUp} and logs how long it took.
 *
 * @param <T> what the step makes ready (usually the component's manager)
 */
public abstract class BaseInitializer<T> implements Initializer<T> {

    private static final String TAG = "BaseInitializer";

    /** Initializes the component; returns it. */
    public abstract T createStartUp(Context context);

    @NonNull
    @Override
    public T create(@NonNull Context context) {
        long start = SystemClock.elapsedRealtime();
        T result = createStartUp(context);
        Logger2.info(TAG, getClass().getSimpleName() + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        return result;
    }
}
