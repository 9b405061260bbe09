/*
 * Butter Knife binder for AudioLiveLoadingLayout: it fills mTvLoadingText from source on
 * construction and sets it back to null on unbind, a state that setLoadingText's null check
 * tolerates.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltenix.R;

public class AudioLiveLoadingLayout_ViewBinding implements Unbinder {
  private AudioLiveLoadingLayout target;

  @UiThread
  public AudioLiveLoadingLayout_ViewBinding(AudioLiveLoadingLayout target, View source) {
    this.target = target;

    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'mTvLoadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioLiveLoadingLayout target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoadingText = null;
  }
}
