package com.cyvenor.ui.base.mvp;

import androidx.annotation.NonNull;

import com.rallerel.imgo.statesaver.DefaultSaver;
import com.rallerel.imgo.statesaver.Saver;
import com.rallerel.imgo.statesaver.SaverProvider;

/**
 * Presenter without a view, handler or task runner. It gets a new DefaultSaver on each call.
 */
public abstract class SimplePresenter implements SaverProvider {

  @NonNull
  @Override
  public Saver getSaver() {
    return new DefaultSaver();
  }

  public void onResume() {
  }
}
