/*
 * Minimal presenter base with no view or handler: it returns a new DefaultSaver from each getSaver
 * call and provides an empty onResume hook.
 */
package com.cyvenor.ui.base.mvp;

import androidx.annotation.NonNull;

import com.rallerel.imgo.bundle.DefaultSaver;
import com.rallerel.imgo.bundle.Saver;
import com.rallerel.imgo.bundle.Saveable;

public abstract class SimplePresenter implements Saveable {

  @NonNull
  @Override
  public Saver getSaver() {
    return new DefaultSaver();
  }

  public void onResume() {
  }
}
