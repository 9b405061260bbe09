package com.cyvenor.mvp;

import androidx.annotation.NonNull;

import com.rallerel.imgo.statesaver.DefaultSaver;
import com.rallerel.imgo.statesaver.Saver;
import com.rallerel.imgo.statesaver.SaverProvider;

public abstract class SimplePresenter implements SaverProvider {
    public void onDestroy() {
    }

    @Override
    @NonNull
    public Saver getSaver() {
        // A new DefaultSaver is returned on every call; nothing is cached.
        return new DefaultSaver();
    }
}
