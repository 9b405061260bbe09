/*
 * Looks up two views by id inside a source view and stores them in the fragment's mLiveFloatView
 * and mReplaceView fields. unbind then nulls both fields and the stored target, so a second unbind
 * is rejected.
 */
package com.cyvenor.ui.liveroom.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.liveroom.widget.LiveFloatView;

public class SceneLiveFragment_ViewBinding implements Unbinder {
  private SceneLiveFragment target;

  @UiThread
  public SceneLiveFragment_ViewBinding(SceneLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in its message.
    target.mLiveFloatView = Utils.findRequiredViewAsType(source, R.id.live_float_view, "field 'mLiveFloatView'", LiveFloatView.class);
    target.mReplaceView = Utils.findRequiredViewAsType(source, R.id.replaceView, "field 'mReplaceView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLiveFragment target = this.target;
    // The first unbind sets target to null on the next line, so any later call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveFloatView = null;
    target.mReplaceView = null;
  }
}
