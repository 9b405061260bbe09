/*
 * Lightweight presenter base with no view or handler. onDestroy does nothing by default, and
 * getSaver returns a new DefaultSaver.
 */
package com.cyvenor.mvp;

import androidx.annotation.NonNull;

import com.rallerel.imgo.bundle.DefaultSaver;
import com.rallerel.imgo.bundle.Saveable;
import com.rallerel.imgo.bundle.Saver;

public abstract class SimplePresenter implements Saveable {
    public void onDestroy() {
    }

    @Override
    @NonNull
    public Saver getSaver() {
        return new DefaultSaver();
    }
}
